/*
 * Holds the decoded body of a group chat message, with one nested object for each JSON key;
 * GroupChatBean.parsedContent fills it from the content string.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every parameter has a default, so GroupChatContent(), which is also the parse fallback, carries
 * a default object for each kind, and a key missing from the JSON leaves that default in place.
 */
open class GroupChatContent(
    @SerializedName("text_content") var textContent: GroupChatTextContent = GroupChatTextContent(),
    @SerializedName("image_content") var imageContent: GroupChatImageContent = GroupChatImageContent(),
    @SerializedName("tips_content") var tipsContent: GroupChatTipsContent = GroupChatTipsContent(),
    @SerializedName("announce_content") val announceContent: GroupChatAnnounceContent = GroupChatAnnounceContent(),
    @SerializedName("gift_content") val giftContent: GroupChatGiftContent = GroupChatGiftContent(),
    @SerializedName("redpack_content") var redPackContent: GroupChatRedPackContent = GroupChatRedPackContent(),
    @SerializedName("soogif_content") var emotionContent: IMEmotionContent = IMEmotionContent(),
    @SerializedName("refs") var refs: List<RefsData> = emptyList()
) : ProguardKeep
