// Stand-in for zhpan's BannerViewPager library (no registry serves it): a pager of banner pages
// that turns to the next page every few seconds while looping, with a row of indicator sliders
// (the current one wider) drawn at its bottom.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<T, VH>? = null
    private val indicatorMargin = Rect()
    private var sliderGap = 0
    private var normalWidth = 0
    private var checkedWidth = 0
    private var indicatorHeight = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val slider = RectF()
    private val loop = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            postDelayed(this, INTERVAL_MS)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setWillNotDraw(false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = invalidate()
        })
    }

    fun setIndicatorMargin(left: Int, top: Int, right: Int, bottom: Int) {
        indicatorMargin.set(left, top, right, bottom)
        invalidate()
    }

    fun setIndicatorSliderGap(gap: Int) {
        sliderGap = gap
        invalidate()
    }

    fun setIndicatorSliderWidth(normal: Int, checked: Int) {
        normalWidth = normal
        checkedWidth = checked
        invalidate()
    }

    fun setIndicatorHeight(height: Int) {
        indicatorHeight = height
        invalidate()
    }

    fun setAdapter(adapter: BaseBannerAdapter<T, VH>) {
        this.adapter = adapter
        pager.adapter = adapter
    }

    /** Shows [list] from its first page. */
    fun refreshData(list: List<T>) {
        val adapter = adapter ?: return
        adapter.data = list
        adapter.notifyDataSetChanged()
        pager.setCurrentItem(0, false)
        invalidate()
    }

    fun startLoop() {
        removeCallbacks(loop)
        postDelayed(loop, INTERVAL_MS)
    }

    fun stopLoop() {
        removeCallbacks(loop)
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val count = adapter?.itemCount ?: 0
        if (count < 2 || indicatorHeight <= 0) return
        val total = normalWidth * (count - 1) + checkedWidth + sliderGap * (count - 1)
        var left = (width - total) / 2f + indicatorMargin.left - indicatorMargin.right
        val bottom = (height - indicatorMargin.bottom).toFloat()
        val radius = indicatorHeight / 2f
        for (i in 0 until count) {
            val checked = i == pager.currentItem
            val w = if (checked) checkedWidth else normalWidth
            paint.color = if (checked) Color.WHITE else Color.argb(128, 255, 255, 255)
            slider.set(left, bottom - indicatorHeight, left + w, bottom)
            canvas.drawRoundRect(slider, radius, radius, paint)
            left += w + sliderGap
        }
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}
