/*
 * Runs a slide-up gift panel that shows gifts eight to a page, lets the user pick a gift and a
 * count, shows the wallet gold and hands the chosen gift to the presenter to send. The constructor
 * inflates the layout, wires the adapter and click listeners, sets up the combo view and then
 * loads the gifts. The count shared between the steps lives as text in giftWallNum: picking a gift
 * resets it to 1, the count popup writes it and the send button reads it back. onShow and onHide
 * slide the panel by 295dp, and the combo display is driven by the presenter through
 * ComboViewListener.
 */
package com.galleza.moca.view


import androidx.core.view.ViewCompat
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.click.ClickGuard
import app.combo.ComboViewListener
import app.combo.ViewLifecycleCallbacks
import app.common.base.date.bind
import app.ui.PageView
import com.dinuscxj.progressbar.CircleProgressBar
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.R
import com.galleza.moca.adapter.GiftWallAdapter
import com.galleza.moca.bean.GiftBean
import com.galleza.moca.databinding.ViewImGiftWallBinding
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.presenter.PGiftWall
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.util.dpToPx
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class IMGiftWallView : ConstraintLayout, ComboViewListener, ViewLifecycleCallbacks {

    private val binding: ViewImGiftWallBinding
    /**
     * Last gift picked through the adapter callback; the count button compares it with the
     * adapter's current selection to decide whether to reset the count.
     */
    private var selectedGift: GiftBean? = null
    /**
     * Non-null only while the count popup is open; the popup's dismiss listener clears it, and
     * hideWall dismisses it.
     */
    private var numSelectPopup: GiftNumSelectPopupWindow? = null
    /**
     * Run after the panel is shown; peekUp runs after the hide animation ends.
     */
    private var popUp = {}
    private var peekUp = {}
    /**
     * Gold balance cached from the last wallet response.
     */
    private var gold = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The generated inflate signature depends on the layout root, so it is looked up reflectively
        val inflater = LayoutInflater.from(getContext())
        // If the three-argument inflate is absent, the two-argument form is used; either way the
        // views end up inside this layout.
        binding = try {
            ViewImGiftWallBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as ViewImGiftWallBinding
        } catch (e: NoSuchMethodException) {
            ViewImGiftWallBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ViewImGiftWallBinding
        }

        // Picking a gift shows its description, hides the combo view and resets the shown count to
        // 1.
        adapter = GiftWallAdapter { gift ->
            selectedGift = gift
            bindGiftDesc(gift)
            setComboViewEnabled(false)
            MainScope().launch {
                binding.giftWallNum.text = "1"
            } bind this
        }
        tvIntimacy = binding.tvIntimacy

        // A tap on this root view, outside the child views that handle their own clicks, closes
        // the panel.
        setOnClickListener {
            if (ClickGuard.isFastClick(it))
                return@setOnClickListener

            GlobalScope.launch(Dispatchers.Main) {
                hideWall()
            } bind it
        }

        binding.viewPagerLayout.adapter = adapter
        binding.btnRecharge.setOnClickListener {
            if (ClickGuard.isFastClick(it))
                return@setOnClickListener

            GlobalScope.launch(Dispatchers.Main) {
                // The wallet is read again when the charge dialog calls back, so the balance shows
                // the new gold.
                UserChargeDialog.show(context as FragmentActivity, "8") { updateWallet() }
            } bind it
        }

        binding.giftWallSendLayout.setOnClickListener {
            if (ClickGuard.isFastClick(it))
                return@setOnClickListener

            GlobalScope.launch(Dispatchers.Main) {
                // When the adapter's selection differs from the last picked gift, the count starts
                // again from 1.
                if (adapter.selectedBean != selectedGift)
                    binding.giftWallNum.text = "1"

                // Reads the count from the second character on; a one-character text like "1"
                // gives an empty string, which fails to parse and falls back to 1.
                val select = try {
                    with(binding.giftWallNum) {
                        text.subSequence(1, text.length).toString().toInt()
                    }
                } catch (e: IndexOutOfBoundsException) {
                    1
                } catch (e: NumberFormatException) {
                    1
                }

                // Without a selection the price defaults to 10.
                val tabPrice = adapter.selectedBean?.gold ?: 10
                // Without a maxNum the limit is the largest gold amount divided by the price, e.g.
                // 1000 / 50 = 20; a price of 0 or less divides by 10 instead.
                val tabMaxNum = adapter.selectedBean?.maxNum ?: GiftResourceManager.instance.getMaxGold() / (if (tabPrice > 0) tabPrice else 10)
                binding.giftSendNumArrow.isSelected = true
                val numSelectPopup = GiftNumSelectPopupWindow(context, this@IMGiftWallView, adapter.selectedBean?.isLuckyGift ?: false).apply {
                    // Dismissing the popup resets the arrow and drops the stored reference so a
                    // new popup can be made.
                    setOnDismissListener {
                        this@IMGiftWallView.binding.giftSendNumArrow.isSelected = false
                        this@IMGiftWallView.numSelectPopup = null
                    }
                    refresh(select, tabMaxNum)
                    // A chosen count replaces the shown count and scales the intimacy text, e.g.
                    // intimacyValue 1.5 times 3 gives "4.50".
                    callback = { num ->
                        this@IMGiftWallView.binding.giftWallNum.text = num.toString()
                        this@IMGiftWallView.binding.tvIntimacy.text = context.getString(R.string.im_gift_intimacy_desc, this@IMGiftWallView.adapter.selectedBean?.let { formatIntimacyValue(it.intimacyValue * num) })
                    }
                }
                this@IMGiftWallView.numSelectPopup = numSelectPopup
                this@IMGiftWallView.numSelectPopup?.showAbove(binding.giftWallNumLayout)
            } bind it
        }

        binding.giftWallSend.setOnClickListener {
            if (ClickGuard.isFastClick(it))
                return@setOnClickListener

            GlobalScope.launch(Dispatchers.Main) {
                // With no gift selected nothing is sent; otherwise a copy gets the parsed count,
                // falling back to 1, plus buzId, so the adapter's bean keeps its own values.
                adapter.selectedBean?.safeCopy()?.apply {
                    num = try {
                        this@IMGiftWallView.binding.giftWallNum.text.toString().toInt()
                    } catch (e: IndexOutOfBoundsException) {
                        1
                    } catch (e: NumberFormatException) {
                        1
                    }
                }?.apply { buzId = this@IMGiftWallView.buzId }?.also { bean ->
                    pGiftWall?.sendGift(bean)
                }
            } bind it
        }

        initComboView()
        loadGifts()
    }

    private val adapter: GiftWallAdapter
    /**
     * Every use is null-safe, so without a presenter the view still shows gifts but sending,
     * combos and touch do nothing.
     */
    var pGiftWall: PGiftWall? = null
    val tvIntimacy: TextView
    /**
     * Copied into each gift sent.
     */
    var buzId = 1

    /**
     * Each null argument leaves its part of the combo view unchanged.
     */
    @SuppressLint("SetTextI18n")
    override fun changeComboViewInfo(giftPic: String?, giftNum: Int?, sendProcess: Int?) {
        giftPic?.also {
            (ViewCompat.requireViewById<SafetySimpleDraweeView>(this, R.id.imGiftImage)).setImageURI(it)
        }
        giftNum?.also {
            (ViewCompat.requireViewById<TextView>(this, R.id.giftComboNum)).text = "x$it"
        }
        sendProcess?.also {
            (ViewCompat.requireViewById<CircleProgressBar>(this, R.id.giftComboProgress)).progress = it
        }
    }

    override fun setComboViewEnabled(visibility: Boolean) {
        // INVISIBLE keeps the combo layout's space, so the panel does not shift.
        binding.comboLayout.root.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only a positive fractional part gets two decimals: 2.5 gives "2.50", 3.0 gives "3".
     */
    private fun formatIntimacyValue(value: Float) = if (value - value.toInt() > 0) "%.2f".format(value) else value.toInt().toString()

    private fun bindGiftDesc(gift: GiftBean) {
        // True when descImg is null or blank; then the intimacy text is shown instead of the
        // image.
        if (gift.descImg?.isNullOrBlank() != false) {
            binding.tvIntimacy.text = context.getString(R.string.im_gift_intimacy_desc, formatIntimacyValue(gift.intimacyValue))
            binding.tvIntimacy.visibility = View.VISIBLE
            binding.giftWallDesc.visibility = View.GONE
        } else {
            binding.giftWallDesc.setImageURI(gift.descImg)
            when {
                // Clearing the listener keeps the previous gift's link from firing on a gift with
                // no link.
                gift.descUrl.isNullOrBlank() -> binding.giftWallDesc.setOnClickListener(null)
                else -> binding.giftWallDesc.setOnClickListener {
                    if (ClickGuard.isFastClick(it))
                        return@setOnClickListener

                    GlobalScope.launch(Dispatchers.Main) {
                        WebViewDialog.show(context as FragmentActivity, object : PageView {
                            override val url get() = gift.descUrl
                        })
                    } bind it
                }
            }
            binding.tvIntimacy.visibility = View.INVISIBLE
            binding.giftWallDesc.visibility = View.VISIBLE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initComboView() {
        // The progress ring shows no text
        (ViewCompat.requireViewById<CircleProgressBar>(this, R.id.giftComboProgress)).setProgressFormatter { _, _ -> "" }
        // The presenter decides the touch result; with no presenter the touch is not consumed.
        binding.comboLayout.root.setOnTouchListener { v, event -> pGiftWall?.onTouch(v, event) ?: false }
    }

    private fun hideWall() {
        pGiftWall?.cancelCombo()

        numSelectPopup?.dismiss()

        // Slides the panel down 295dp over 200ms.
        TranslateAnimation(0f, 0f, 0f, 295f.dpToPx()).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    // Hiding only at the end lets the slide stay visible, and peekUp runs after
                    // the panel is gone.
                    visibility = View.INVISIBLE
                    peekUp()
                }
            })
            startAnimation(this)
        }
    }

    override fun onHide() = hideWall()

    override fun onShow() {
        // Made visible first so the slide up from 295dp below can be seen.
        visibility = View.VISIBLE
        val endAt = 295f.dpToPx()
        TranslateAnimation(0f, 0f, endAt.toFloat(), 0f).apply {
            duration = 200
            startAnimation(this)
        }
        updateWallet()
        popUp()
    }

    private fun loadGifts() {
        val gifts = GiftResourceManager.instance.normalGifts
        if (gifts.isEmpty()) {
            binding.tvIntimacy.text = context.getString(R.string.im_gift_intimacy_desc, "0")
            return
        }
        // Eight gifts per page
        adapter.setGiftList(gifts.windowed(8, 8, true))
        binding.viewPagerIndicator.setViewPager(binding.viewPagerLayout)
    }

    /**
     * Tells the presenter whether the panel is showing, so combo handling can follow visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        pGiftWall?.onFlagChanged(visibility == VISIBLE)
    }

    fun updateWallet() {
        WalletUtils.getWalletDetails {
            // The shown text and the cached gold come from the same value.
            binding.giftWallGoldNum.text = it.gold.toString().also {
                gold = it.toInt()
            }
        }
    }
}
