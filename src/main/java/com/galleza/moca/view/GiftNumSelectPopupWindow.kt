/*
 * Shows a popup of preset gift quantities no larger than a given maximum, placed centred above an
 * anchor view, and passes the tapped quantity to a callback before closing. Callers call refresh
 * to rebuild and measure the rows, then showAbove, which positions the popup from the size that
 * refresh stored. Before any refresh that size is zero, so the popup would be placed from the
 * anchor alone.
 */
package com.galleza.moca.view


import androidx.core.view.ViewCompat
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.coroutine.view.lifecycle.ViewJobBinder
import app.ui.handler.DensityUtil
import app.ui.click.ClickGuard
import com.galleza.moca.R
import com.galleza.moca.util.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GiftNumSelectPopupWindow(context: Context, controlView: View, isShort: Boolean) : PopupWindow(controlView, WRAP_CONTENT, WRAP_CONTENT) {
    internal var callback: ((Int) -> Unit)? = null
    private var selectedNum: Int = 0

    private val giftNums: List<GiftNumBean>

    private val container = View.inflate(context, R.layout.gift_num_select_container, null) as LinearLayout

    private val itemHeight = DensityUtil.dp2px(context, 35f)

    private var contentWidth: Int = 0
    private var contentHeight: Int = 0

    /**
     * Returns this so it can be chained with refresh and showAbove.
     */
    fun setCallback(callback: ((Int) -> Unit)): GiftNumSelectPopupWindow {
        this.callback = callback
        return this
    }

    init {
        // Both lists run from largest to smallest, and refresh keeps this order from top to
        // bottom.
        giftNums = if (isShort) {
            listOf(GiftNumBean(9, ""), GiftNumBean(3, ""), GiftNumBean(1, ""))
        } else {
            listOf(GiftNumBean(999, ""), GiftNumBean(599, ""), GiftNumBean(399, ""), GiftNumBean(299, ""), GiftNumBean(199, ""), GiftNumBean(99, ""), GiftNumBean(9, ""), GiftNumBean(1, ""))
        }
        isOutsideTouchable = true
        contentView = container
    }

    private fun createItemView(bean: GiftNumBean): View {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        val view = View.inflate(container.context, R.layout.item_gift_num_select, null)
        updateItem(view, bean)
        // The row is added to the container here, so refresh only has to call this method.
        container.addView(view, lp)
        return view

    }

    fun refresh(selectedNum: Int, maxNum: Int): GiftNumSelectPopupWindow {
        this.selectedNum = selectedNum
        container.removeAllViews()
        giftNums.forEach { bean ->
            if (bean.num <= maxNum) {
                val iv = createItemView(bean)
                updateItem(iv, bean)
            }
        }

        // With two or more rows, the first and last get top and bottom corner shapes. A single row
        // gets the all-corner shape, and an empty list gets none.
        if (container.childCount > 1) {
            container.getChildAt(0).setBackgroundResource(R.drawable.shape_rect_ff5737_top_1_corner)
            container.getChildAt(container.childCount - 1).setBackgroundResource(R.drawable.shape_rect_ff5737_bottom_1_corner)
        } else if (container.childCount > 0) {
            container.getChildAt(0).setBackgroundResource(R.drawable.shape_rect_ff5737_all_1_corner)
        }

        // Unspecified specs measure the rows at their natural size, which showAbove needs.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        contentHeight = container.measuredHeight
        contentWidth = container.measuredWidth
        return this
    }

    fun showAbove(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Anchor x 100, width 60 and content width 80 give x = 100 + 30 - 40 = 90. The popup's
        // bottom sits 10dp above the anchor's top.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.width / 2 - contentWidth / 2, location[1] - contentHeight - dpToPx((10)))
    }

    private fun updateItem(view: View, bean: GiftNumBean) {
        val tvNum = ViewCompat.requireViewById<TextView>(view, R.id.tvNum)
        val tvDescription = ViewCompat.requireViewById<TextView>(view, R.id.tvDescription)
        tvNum.text = bean.num.toString()
        tvDescription.text = bean.description
        // A row is highlighted only when its number equals selectedNum exactly.
        val selected = this.selectedNum == bean.num
        view.isSelected = selected
        tvNum.isSelected = selected
        tvDescription.isSelected = selected
        view.setOnClickListener {
            // Fast repeated taps are ignored. Otherwise the callback runs and the popup closes on
            // the main thread.
            if (!ClickGuard.isFastClick(it)) {
                val job = GlobalScope.launch(Dispatchers.Main) {
                    callback?.invoke(bean.num)
                    dismiss()
                }
                // Associates the launched job with the clicked view
                ViewJobBinder.bindToView(job, it)
            }
        }

    }

    data class GiftNumBean(val num: Int, val description: String)
}
