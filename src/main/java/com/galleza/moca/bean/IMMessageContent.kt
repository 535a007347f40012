/*
 * Gathers every per-type payload of an IM message, with each one defaulting to an empty object.
 * Because of this, a message parsed without a section still has something to read. isEmpty(type)
 * picks the payload that matches a MessageType value and checks the fields that type needs, so
 * callers can tell whether the message has usable content.
 */
package com.galleza.moca.bean

import app.message.IMExtraComment
import com.galleza.moca.util.HighlightBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

open class IMMessageContent(
    val text_content: IMTextContent = IMTextContent(),
    var image_content: IMImageContent = IMImageContent(),
    var audio_content: IMVoiceContent = IMVoiceContent(),
    @SerializedName("gift_content") val giftContent: IMGiftContent = IMGiftContent(),
    @SerializedName("extra_comment") var extraComment: IMExtraComment = IMExtraComment(),
    @SerializedName("finan_attr") var financial_content: IMFinancialContent = IMFinancialContent(),
    @SerializedName("push_jump_content") val pushJumpContent: IMPushJumpContent = IMPushJumpContent(),
    @SerializedName("lightgreet_content") val lightGreetContent: IMLightGreetContent = IMLightGreetContent(),
    /**
     * 运营提示
     */
    @SerializedName("tips_content") val tipsContent: IMTipsContent = IMTipsContent(),
    @SerializedName("soogif_content") var emotionContent: IMEmotionContent = IMEmotionContent(),
    //后端描述内容
    @SerializedName("descriptor_content") val descriptorContent: String = "",
    //后端描述高亮内容
    @SerializedName("descriptor_highlight") val descriptorHighlight: List<HighlightBean> = listOf(),
    @SerializedName("valuation_content") val valuationWrapContent: VideoWrapReportBean = VideoWrapReportBean(),
    var tips: String = "",
    var highlight: Array<String> = arrayOf(),
    var links: Array<String> = arrayOf(),
    @SerializedName("tips_img") val tipsImg: String = "",
) : ProguardKeep {

    /**
     * Returns true when the payload for the given type has nothing usable. For example, an image
     * message whose url is still blank counts as empty even if localUrl is set.
     */
    fun isEmpty(type: Int): Boolean {
        return when (type) {
            MessageType.TEXT.value -> {
                text_content.content.isBlank()
            }
            MessageType.IMAGE.value -> {
                image_content.url.isBlank()
            }
            // Voice counts as present if either the remote url or the local url is filled, so a
            // local-only recording is not empty.
            MessageType.VOICE.value, MessageType.LUCKY_BALL_VOICE.value -> {
                audio_content.url.isBlank() && audio_content.localUrl.isBlank()
            }
            MessageType.GIFT.value -> {
                // Empty only when the name is blank and the id is positive. The default payload,
                // with id -1, is therefore not reported as empty.
                giftContent.giftName.isBlank() && giftContent.giftId > 0
            }
            else -> {
                // Any type without a case here is always reported as empty.
                true
            }
        }
    }
}
