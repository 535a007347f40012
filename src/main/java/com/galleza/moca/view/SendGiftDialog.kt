/*
 * Shows a centered dialog that confirms sending one gift. The companion's show builds the
 * fragment, stores the gift, the GiftDisplay rules and the callback, and then shows it.
 * onViewCreated fills in the image, description and button text, and either wires up a popup for
 * picking the count or shows a fixed count. The chosen count is written into the shared GiftBean,
 * and bindGiftInfo redraws the price and count from it. Tapping the first text view passes that
 * same bean to the callback and closes the dialog.
 */
package com.galleza.moca.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import app.ui.GiftDisplay
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.R
import com.galleza.moca.bean.GiftBean
import com.galleza.moca.databinding.DialogSendGiftBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.getStringFromResources
import com.galleza.moca.util.onClick
import com.galleza.moca.util.safeShow

class  SendGiftDialog : BaseDialogFragment() {

    companion object {
        fun show(
            ctx: Context,
            gift: GiftBean,
            decor: GiftDisplay,
            callback: (GiftBean) -> Unit) {
            // These lateinit fields must be set before the view is created, because onViewCreated
            // reads them all.
            SendGiftDialog().also {
                it.gift = gift
                it.decor = decor
                it.callback = callback
            }.safeShow(ctx)
        }
    }

    private val binding by ViewBindingProperty(DialogSendGiftBinding::class.java)
    private lateinit var gift: GiftBean
    private lateinit var decor: GiftDisplay
    private lateinit var callback: (GiftBean) -> Unit
    private var numSelectWindow: GiftNumSelectPopupWindow? = null

    @SuppressLint("SetTextI18n")
    private fun bindGiftInfo() {
        // Lucky gifts priced in luckyGold get no unit suffix: with num 3, luckyGold 10 gives "30",
        // while with num 3, gold 20 gives "60金币".
        binding.giftPriceText.text = if (gift.isFromLuckyGift && decor.isGiftSelectable()) {
            "${gift.num * gift.luckyGold}"
        } else {
            "${gift.num * gift.gold}金币"
        }
        binding.giftIntimacyText.text = "（亲密度+${String.format("%.1f", gift.num * gift.intimacyValue)}℃）"

        binding.giftIntimacyText.let {
            it.visibility = View.GONE
        }
        binding.giftNum.text = "x${gift.num}"
    }

    /**
     * Also closes the count popup, if one is open, so it does not outlive the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        numSelectWindow?.dismiss()
    }

    override fun getWindowWidth(): Int =
        255.dpToPx
    override fun getGravity(): Int =
        Gravity.CENTER_HORIZONTAL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.avatarView.setImageURI(if (gift.giftResId > 0) {
            GiftResourceManager.instance.getSpinePic(gift.giftResId)
        } else {
            gift.image
        })
        if (decor.isGiftSelectable()) {
            binding.giftNumSelectLayout.onClick {
                // giftNum shows "x<count>"; read the count after the prefix
                val num = try { binding.giftNum.text.subSequence(1, binding.giftNum.text.length).toString().toInt() }
                catch(e :IndexOutOfBoundsException) {
                    1
                }catch (e:NumberFormatException) { 1 }
                // Caps the selectable count at the maximum gold divided by the price of one gift.
                val max = (GiftResourceManager.instance.getMaxGold() / gift.gold)
                numSelectWindow = GiftNumSelectPopupWindow(binding.root.context, binding.root, gift.isFromLuckyGift).also {
                    // Clearing the reference means each click builds a fresh popup, and dismiss
                    // skips a popup that is already closed.
                    it.setOnDismissListener {
                        numSelectWindow = null
                    }
                    it.refresh(num, max)
                    it.setCallback {
                        gift.num = it
                        bindGiftInfo()
                    }
                }
                numSelectWindow?.showAbove(binding.giftNumSelectLayout)
            }
        } else {
            // INVISIBLE keeps the selector's space in the layout when the gift is enabled, while
            // GONE removes it.
            binding.giftTotalNum.visibility = if (decor.isGiftEnabled()) View.VISIBLE else View.GONE
            binding.giftTotalNum.text = "x${gift.num}${R.string.giveaway.getStringFromResources(resources)}"
            binding.giftNumSelectLayout.visibility = if (decor.isGiftEnabled()) View.INVISIBLE else View.GONE
        }
        binding.giftContent.text = decor.getGiftDescription(gift)
        binding.firstTextView.let { txtFirst ->
            txtFirst.text = decor.getGiftName()
            txtFirst.onClick {
                callback.invoke(gift)
                dismiss()
            }
        }
        // Replaces the count with whatever decor returns for the current count before the first
        // bind.
        gift.num = decor.getGiftIconRes(gift.num)
        bindGiftInfo()
    }
}
