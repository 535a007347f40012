/*
 * Supplies the gift display used by the resend dialog. Gifts are always enabled and selectable,
 * and icon resources are passed through unchanged. The description and name strings depend on the
 * stored gift and on whether the current user sent it.
 */
package com.galleza.moca

import com.galleza.moca.bean.GiftBean
import com.galleza.moca.util.getStringFromResources
import app.ui.GiftDisplay

internal class GiftResendDialogCallbacks(
    private val activity: IMMessageListActivity,
    private val gift: GiftBean,
    private val isSender: Boolean
) : GiftDisplay {
    override fun isGiftEnabled() = true
    override fun isGiftSelectable() = true
    override fun getGiftIconRes(iconRes: Int) = iconRes
    /**
     * The lucky-gift check reads the gift given to the constructor, while the plain branch uses
     * the name of the giftBean argument. The lucky text puts the lucky name on the first line and
     * the gold amount, gold label and gift name on the second.
     */
    override fun getGiftDescription(giftBean: GiftBean) = with(activity) {
        if (gift.isFromLuckyGift) {
            R.string.chat_lucky_gift_end_from.getStringFromResources(resources) +
                    gift.luckyName + R.string.string_zhe_cheng_mon.getStringFromResources(resources) +
                    "\n${gift.gold}${R.string.string_gold.getStringFromResources(resources)}${gift.name}"
        } else {
            giftBean.name
        }
    }
    override fun getGiftName() = with(activity) {
        // Senders get the reserved item string, and receivers get the free item string.
        if (isSender) {
            R.string.string_reserved_item_id.getStringFromResources(resources)
        } else {
            R.string.string_free_item_id.getStringFromResources(resources)
        }
    }
}
