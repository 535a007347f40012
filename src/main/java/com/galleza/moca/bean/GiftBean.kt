/*
 * Holds one gift's data as Gson fills it from JSON through the SerializedName keys, with defaults
 * such as -1, empty strings or null where a value is absent. Derived properties read the
 * lucky-gift state: luckyId above zero marks a gift sent from a lucky gift, and busiType 2 marks a
 * lucky gift itself. safeCopy returns a copy in which some fields Gson left null are refilled with
 * defaults.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftBean(

    @SerializedName("id")
    val id: Int = -1,

    @SerializedName("image")
    val image: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("gold")
    val gold: Int = -1,

    @SerializedName("type")
    val type: Int = -1,

    @SerializedName("busi_type")
    val busiType: Int = -1,

    @SerializedName("gift_icon_id")
    val giftBadgeId: List<Int> = listOf(0),

    @SerializedName("max_num")
    val maxNum: Int? = null,

    @SerializedName("desc_img")
    val descImg: String? = null,

    @SerializedName("desc_url")
    val descUrl: String? = null,

    @SerializedName("gift_type")
    val giftType: Int = 0,

    @SerializedName("lucky_id")
    var luckyId: Int = -1,
    @SerializedName("lucky_gold")
    var luckyGold: Int = -1,
    @SerializedName("lucky_name")
    var luckyName: String = "",

    @SerializedName("intimacy_value")
    val intimacyValue: Float = -1.0f,

    @SerializedName("num")
    var num: Int = -1,

    @SerializedName("seq")
    var seq: Int = 0,

    @SerializedName("combo_code")
    var comboCode: Long = -1,

    @SerializedName("res_id")
    var giftResId: Int = -1,

    @SerializedName("mediaPath")
    var mediaPath: String = "",

    @SerializedName("buz_id")
    var buzId: Int = -1,

    @SerializedName("live_id")
    var liveId: String? = null,

    @SerializedName("is_tease_gift")
    var isTeaseGift: Boolean = false

) : ProguardKeep {
    /**
     * Folds every non-positive luckyId into -1, so 0 or -5 both give -1 while 7 gives 7, leaving
     * callers one value for none.
     */
    val luckyGiftId: Int
        get() = if (luckyId <= 0) -1 else luckyId

    /**
     * True only for luckyId of 1 or more, so the -1 default and 0 both count as not from a lucky
     * gift.
     */
    val isFromLuckyGift: Boolean
        get() = luckyId > 0

    /**
     * Reads busiType rather than luckyId, so this is independent of isFromLuckyGift.
     */
    val isLuckyGift: Boolean
        get() = busiType == 2

    // Gson may leave non-null fields null, so fall back to defaults here
    fun safeCopy(): GiftBean {
        // Only giftBadgeId, luckyName and mediaPath get fallbacks; the other fields pass through
        // unchanged, and those not named keep this instance's values through copy.
        return copy(
            id = this.id,
            image = this.image,
            name = this.name,
            gold = this.gold,
            type = this.type,
            busiType = busiType,
            giftBadgeId = giftBadgeId ?: listOf(0),
            maxNum = maxNum,
            giftType = giftType,
            luckyId = luckyId,
            luckyGold = luckyGold,
            luckyName = luckyName ?: "",
            intimacyValue = intimacyValue,
            num = num,
            seq = seq,
            comboCode = comboCode,
            giftResId = giftResId,
            mediaPath = mediaPath ?: "",
            buzId = buzId,
            liveId = liveId,
            isTeaseGift = isTeaseGift
        )
    }
}
