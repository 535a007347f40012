/*
 * Holds one chat message as decoded by Gson. Its content field keeps the message body as a JSON
 * string, and that string is parsed into IMMessageContent again on every access. getDescriptor
 * switches on type to build a conversation-list summary: a localized string for most types, or a
 * SpannableStringBuilder with an inline icon for financial, red-packet and tease-gift messages.
 * Int flag fields are exposed as Boolean helpers by comparing them against fixed codes. equals and
 * hashCode are written by hand so that answer and duration are left out of both.
 */
package com.galleza.moca.bean

import android.text.SpannableStringBuilder
import android.text.Spanned
import app.autotrack.context.GlobalContext
import app.core.common.ui.widget.span.ResourceImageSpan
import app.autotrack.log.Logger
import com.galleza.moca.R
import com.galleza.moca.util.RawJsonAdapter
import com.galleza.moca.util.analyzeHighlight
import com.galleza.moca.util.dpToPx
import com.galleza.moca.objectbox.util.getGson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.config.InkeConfig
import kotlinx.coroutines.withTimeout

/**
 * Every constructor parameter has a default. Because this is a data class, copy, toString and
 * componentN still include answer and duration, even though equals and hashCode ignore them.
 */
data class MessageBean(
    @SerializedName("owner_id")
    var senderUserId: Int = 0,      // 消息归属人的用户ID（发送方）

    @SerializedName("receive_id")
    var receiverUserId: Int = 0,    // 接收人用户ID（接收方）

    @SerializedName("peer_id")
    var userId: Int = 0,            // 会话对方的用户ID

    @SerializedName("msgid")
    var msgId: Long = 0,            // 消息ID

    @SerializedName("type")
    var type: Int = 0,              // 消息类型

    @SerializedName("is_sender")
    var isSender: Int = 0,          // 当前账号是否为消息发送方，1表示是发送方，0表示是接收方

    @JsonAdapter(RawJsonAdapter::class)
    var content: String = "",       // 消息体，JSON字符串

    @SerializedName("create_time")
    var createTime: Int = 0,        // 创建时间

    @SerializedName("update_time")
    var updateTime: Int = 0,        // 更新时间

    var messageStatus: Int = 0,     // 消息状态

    @SerializedName("delete_flag")
    var deleteFlag: Int = 0,        // 删除标志，0表示正常，1表示已删除，2表示违规

    @SerializedName("finan_flag")
    var financialFlag: Int = 0,

    @SerializedName("version_id")
    var versionId: Long = 0,

    @SerializedName("sort_key")
    var sortKey: Long = 0,          // 排序关键字

    @SerializedName("has_read")
    var hasRead: Int = 0,           // 0：未读，1：已读

    var headerFlag: Boolean = false,
    var videoCommentStatus: Int = -1,   // 视频评论状态

    var answer: Int = 0,
    var duration: String = ""
): ProguardKeep {
    /**
     * 是否是当前账号发送的消息
     */
    @JvmName("isSentByMe")
    fun isSender(): Boolean = isSender == 1

    /**
     * 将原始的content字符串反序列化输出成 [IMMessageContent] 对象
     */
    val messageContent: IMMessageContent get() = getContent()

    /**
     * Nothing is cached, so messageContent and every getDescriptor branch trim and parse content
     * again. Gson returns null for empty input, and any parse exception also becomes null. The
     * elvis then substitutes a default IMMessageContent, so callers never see null. For example, a
     * content of "   " trims to an empty string, which gives null and then IMMessageContent().
     */
    @JvmName("parseContent")
    fun getContent(): IMMessageContent = content.trim().let {
        try {
            getGson().fromJson(it, IMMessageContent::class.java)
        } catch (e: Exception) {
            // The exception is logged only in debug packages; release builds drop it silently.
            if (InkeConfig.isDebugPkg) {
                Logger.d(e.toString())
            }
            null
        }
    } ?: IMMessageContent()

    /**
     * 根据消息类型生成摘要文本
     */
    suspend fun getDescriptor(): CharSequence = when (type) {
            MessageType.QUESTION.value -> GlobalContext.getString(R.string.message_would_like_ask)
            MessageType.IMAGE.value -> {
                val text = GlobalContext.getString(R.string.message_list_summary_image)
                // The spy icon is added only to received messages whose financial earnText is
                // non-blank. Messages sent by this account always get the plain string.
                if (getContent().financial_content.earnText.isBlank() || isSender()) {
                    text
                } else {
                    // The icon span covers a second copy of text appended after a space. The image
                    // is drawn in place of that copy's glyphs, so the summary reads as the text, a
                    // space, then the icon.
                    SpannableStringBuilder().append(text).append(" ").append(
                        text,
                        ResourceImageSpan(GlobalContext.getContext(), R.drawable.ik_spy_icon)
                            .apply {
                                // A drawable without bounds would not render at a known size, so
                                // the icon is fixed to a 17dp square. The same bounds are used for
                                // every icon span in this method.
                                drawable.setBounds(0, 0, 17.dpToPx(), 17.dpToPx())
                            },
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            MessageType.EMOTION.value -> GlobalContext.getString(R.string.message_list_summary_emoji)
            // Both voice types share the image branch's rule: plain text unless the message was
            // received with a non-blank earnText.
            MessageType.VOICE.value, MessageType.LUCKY_BALL_VOICE.value -> {
                val text = GlobalContext.getString(R.string.message_list_summary_voice)
                if (getContent().financial_content.earnText.isBlank() || isSender()) {
                    text
                } else {
                    SpannableStringBuilder().append(text).append(" ").append(
                        text,
                        ResourceImageSpan(GlobalContext.getContext(), R.drawable.ik_spy_icon)
                            .apply {
                                drawable.setBounds(0, 0, 17.dpToPx(), 17.dpToPx())
                            },
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            MessageType.LINK.value -> GlobalContext.getString(R.string.message_list_summary_voice_call)
            MessageType.RED_PACKET.value -> {
                val text = if (isSender()) "[已送出搭讪红包]" else "[对方发来搭讪红包]"
                // The prefix is a hardcoded literal, not a string resource. The span hides the
                // appended "红包" characters behind the red packet icon.
                SpannableStringBuilder().append(text).append("红包", ResourceImageSpan(GlobalContext.getContext(), R.drawable.ik_red_packet_icon), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            MessageType.GIFT.value, MessageType.LUCK_GIFT.value -> {
                // The same gift name from the parsed content is placed into a send template or a
                // receive template, depending on the direction.
                if (isSender()) GlobalContext.getString(R.string.ik_msg_tag_send_gift_tips, getContent().giftContent.giftName)
                else GlobalContext.getString(R.string.ik_msg_tag_get_gift_tips, getContent().giftContent.giftName)
            }
            MessageType.VIDEO_LINK.value -> GlobalContext.getString(R.string.message_list_summary_video_call)
            MessageType.TEASE_GIFT.value -> {
                val text = if (isSender()) GlobalContext.getString(R.string.ik_tease_send) else GlobalContext.getString(R.string.ik_tease_accept)
                // financialFlag selects the icon: 0 gives the down icon, 1 gives the up icon, and
                // any other value, including negatives, gives the grey icon.
                val imageRes = when (financialFlag) {
                    0 -> R.drawable.ik_red_packet_down_icon
                    1 -> R.drawable.ik_red_packet_up_icon
                    else -> R.drawable.ik_red_packet_grey_icon
                }
                SpannableStringBuilder().append(text).append(
                    GlobalContext.getString(R.string.ik_IMUser_126),
                    ResourceImageSpan(GlobalContext.getContext(), imageRes)
                        .apply {
                            drawable.setBounds(0, 0, 17.dpToPx(), 17.dpToPx())
                        },
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Both push-jump types are summarized only by their title, with no icon.
            MessageType.PUSH_JUMP.value,
            MessageType.PUSH_JUMP_PIC.value -> getContent().pushJumpContent.title
            MessageType.TEXT.value -> getContent().let {
                when {
                    // When descriptorContent is blank, the summary falls back to the text body and
                    // applies the same spy-icon rule as image and voice. Otherwise the highlighted
                    // descriptor is used.
                    it.descriptorContent.isBlank() -> {
                        val text = it.text_content.content
                        if (it.financial_content.earnText.isBlank() || isSender()) {
                            text
                        } else {
                            SpannableStringBuilder().append(text).append(" ").append(
                                text,
                                ResourceImageSpan(GlobalContext.getContext(), R.drawable.ik_spy_icon)
                                    .apply {
                                        drawable.setBounds(0, 0, 17.dpToPx(), 17.dpToPx())
                                    },
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    else -> withTimeout(300) {
                        // withTimeout cancels the highlight work after 300 ms and throws
                        // TimeoutCancellationException. Nothing here catches it, so the exception
                        // propagates to whoever calls getDescriptor.
                        it.descriptorContent.analyzeHighlight(it.descriptorHighlight)
                    }
                }
            }
            else -> getContent().let {
                when {
                    // Unrecognized types use the descriptor-or-text logic without the spy icon.
                    // Even an unknown type therefore still produces a summary.
                    it.descriptorContent.isBlank() -> it.text_content.content
                    else -> withTimeout(300) {
                        it.descriptorContent.analyzeHighlight(it.descriptorHighlight)
                    }
                }
            }
        }

    /**
     * 是否已读
     */
    fun hasRead(): Boolean = hasRead == 1

    /**
     * 是否已删除
     */
    val isDel: Boolean
        get() = deleteFlag == 1

    /**
     * 是否违规
     */
    val isIllegal: Boolean
        get() = deleteFlag == 2

    /**
     * 是否是图片消息
     */
    val isImage: Boolean
        get() = MessageType.IMAGE.value == type

    // answer 与 duration 不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares the exact runtime class, so null or any other type returns false.
        if (MessageBean::class.java != other?.javaClass) return false

        other as MessageBean

        // The fields are compared in the same order they are folded into hashCode. A field added
        // to one method must also be added to the other, or equal beans could hash differently.
        if (senderUserId != other.senderUserId) return false
        if (receiverUserId != other.receiverUserId) return false
        if (userId != other.userId) return false
        if (msgId != other.msgId) return false
        if (type != other.type) return false
        if (isSender != other.isSender) return false
        if (content != other.content) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        if (messageStatus != other.messageStatus) return false
        if (deleteFlag != other.deleteFlag) return false
        if (financialFlag != other.financialFlag) return false
        if (versionId != other.versionId) return false
        if (sortKey != other.sortKey) return false
        if (hasRead != other.hasRead) return false
        if (headerFlag != other.headerFlag) return false
        return videoCommentStatus == other.videoCommentStatus
    }

    override fun hashCode(): Int {
        // Int fields are folded in directly, and Long and Boolean fields through hashCode().
        // Overflow wraps silently, which is harmless for a hash. For example, senderUserId 1 and
        // receiverUserId 2 give 31 * 1 + 2 = 33 after the second step.
        var result = senderUserId
        result = 31 * result + receiverUserId
        result = 31 * result + userId
        result = 31 * result + msgId.hashCode()
        result = 31 * result + type
        result = 31 * result + isSender
        result = 31 * result + content.hashCode()
        result = 31 * result + createTime
        result = 31 * result + updateTime
        result = 31 * result + messageStatus
        result = 31 * result + deleteFlag
        result = 31 * result + financialFlag
        result = 31 * result + versionId.hashCode()
        result = 31 * result + sortKey.hashCode()
        result = 31 * result + hasRead
        result = 31 * result + headerFlag.hashCode()
        result = 31 * result + videoCommentStatus
        return result
    }
}
