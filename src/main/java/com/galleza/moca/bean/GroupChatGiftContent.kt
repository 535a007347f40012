/*
 * Carries the gift payload of a group chat message and converts it to a GiftBean. toGiftBean first
 * looks up the gift by giftId in GiftResourceManager, then overlays this payload's count, resource
 * id and lucky fields on a copy of that bean; otherwise it builds the bean from this payload
 * alone.
 */
package com.galleza.moca.bean

import com.galleza.moca.GiftResourceManager
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class GroupChatGiftContent(
    @SerializedName("gift_id")
    val giftId: Int = -1,

    @SerializedName("gift_name")
    val giftName: String = "",

    @SerializedName("sub_res")
    val subRes: GroupChatGiftSubRes = GroupChatGiftSubRes(1),

    @SerializedName("res_id")
    var resId: Int = -1,

    @SerializedName("gold")
    var gold: Int = -1,

    @SerializedName("seq")
    val seq: Int = -1,

    @SerializedName("gift_type")
    val type: Int = -1,

    @SerializedName("combo_code")
    val comboCode: String = "",

    @SerializedName("intimacy_value")
    val intimacyValue: Float = -1F

) : ProguardKeep {

    /**
     * The gift count is read from subRes.bundle and has no field of its own.
     */
    val giftNum: Int get() = subRes.bundle

    fun toGiftBean(): GiftBean {
        // The elvis branch is taken when the lookup or safeCopy yields null. The looked-up bean
        // keeps its own name, gold, type and intimacy value.
        return GiftResourceManager.instance.getGiftBean(this.giftId)?.safeCopy()?.apply {
            num = this@GroupChatGiftContent.giftNum
            giftResId = this@GroupChatGiftContent.resId
            luckyId = subRes.luckyId
            // A null luckyName becomes "" in both branches.
            luckyName = subRes.luckyName ?: ""
            luckyGold = subRes.luckyGold
        } ?: GiftBean(
            id = this.giftId,
            name = giftName,
            giftResId = resId,
            num = giftNum,
            gold = gold,
            giftType = type,
            luckyId = subRes.luckyId,
            luckyName = subRes.luckyName ?: "",
            luckyGold = subRes.luckyGold,
            intimacyValue = intimacyValue
        )
    }

}
