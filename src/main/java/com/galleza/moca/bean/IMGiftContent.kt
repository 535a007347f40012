/*
 * Holds a gift message payload read from JSON through Gson field names, and turns it into a
 * GiftBean. toGiftBean prefers the gift definition that GiftResourceManager already knows for
 * giftId, and lays this message's count, resource id and lucky fields over it. When no definition
 * is found, it builds the bean from this payload alone.
 */
package com.galleza.moca.bean

import com.galleza.moca.GiftResourceManager
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMGiftContent constructor(
    @SerializedName("gift_id") var giftId: Int = -1,
    @SerializedName("gift_name") var giftName: String = "",
    @SerializedName("sub_res") val subRes: ImGiftSubRes = ImGiftSubRes(1),
    @SerializedName("res_id") var resId: Int = -1,
    @SerializedName("gold") var gold: Int = -1,
    @SerializedName("seq") var seq: Int = -1,
    @SerializedName("gift_type") var type: Int = -1,
    @SerializedName("combo_code") var comboCode: String = "",
    @SerializedName("intimacy_value") val intimacyValue: Float = -1f,
) : ProguardKeep {
    /**
     * The gift count is read from the sub-resource's bundle, not from a top-level field.
     */
    fun getGiftNum() = subRes.bundle

    fun toGiftBean(): GiftBean {
        val gift = GiftResourceManager.instance.getGiftBean(giftId)
        // The overrides go onto the result of safeCopy(), not onto the bean the manager returned,
        // so name and gold keep the registry's values. Only the fallback branch uses this
        // payload's name, gold and intimacyValue. In both branches a null luckyName becomes "".
        return gift?.safeCopy()?.apply {
            num = getGiftNum()
            giftResId = resId
            luckyId = subRes.luckyId
            luckyName = subRes.luckyName ?: ""
            luckyGold = subRes.luckyGold
        } ?: GiftBean(
            id = giftId,
            name = giftName,
            giftResId = resId,
            num = getGiftNum(),
            gold = gold,
            intimacyValue = intimacyValue,
            luckyId = subRes.luckyId,
            luckyGold = subRes.luckyGold,
            luckyName = subRes.luckyName ?: ""
        )
    }
}
