package app.ui

import com.galleza.moca.bean.GiftBean

/**
 * Display data for a gift.
 */
interface GiftDisplay {
    fun isGiftSelectable(): Boolean

    fun isGiftEnabled(): Boolean

    fun getGiftDescription(gift: GiftBean): CharSequence

    // gift name
    fun getGiftName(): String

    /**
     * Returns a resource id that depends on the given level.
     */
    fun getGiftIconRes(level: Int): Int
}
