/*
 * Draws a row of image dots, one per item of the attached pager's adapter, and marks the current
 * one. Every setter stores its value and rebuilds the whole row through populate. populate reads
 * the item count and current item from the pager, then lets select set each dot's drawable. Page
 * changes only call select, while the adapter's onChanged rebuilds the row. Until
 * setupWithViewPager is called the count is 0 and the row stays empty, so the setters may come
 * before or after it.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * One dot per page of a [ViewPager2], the current page's dot drawn with the selected drawable.
 */
class LoopDrawableIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var size = 0
    private var selectedRes = 0
    private var unselectedRes = 0
    private var pager: ViewPager2? = null
    /**
     * Left, top, right, bottom, in the order setPadding takes them.
     */
    private val dotPadding = IntArray(4)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * The dot's size in pixels (its radius as the page indicator's callers name it).
     */
    fun setRadius(radius: Int) {
        size = radius
        populate()
    }

    fun setDrawable(@DrawableRes selected: Int, @DrawableRes unselected: Int) {
        selectedRes = selected
        unselectedRes = unselected
        populate()
    }

    /**
     * The space around each dot.
     */
    fun setIndicatorPadding(left: Int, top: Int, right: Int, bottom: Int) {
        dotPadding[0] = left
        dotPadding[1] = top
        dotPadding[2] = right
        dotPadding[3] = bottom
        populate()
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        pager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        // Registered on the adapter the pager holds at this moment; each onChanged makes populate
        // read the count again.
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                populate()
            }
        })
        populate()
    }

    private fun populate() {
        val count = pager?.adapter?.itemCount ?: 0
        // Every rebuild drops all dots and makes new ones, so a changed count or padding never
        // leaves stale views.
        removeAllViews()
        for (i in 0 until count) {
            val dot = ImageView(context)
            dot.setPadding(dotPadding[0], dotPadding[1], dotPadding[2], dotPadding[3])
            // E.g. size 12 with 4 px left and right padding gives a 20 px wide dot; with size 0
            // the dot wraps its drawable.
            val side = if (size > 0) size + dotPadding[0] + dotPadding[2] else LayoutParams.WRAP_CONTENT
            addView(dot, LayoutParams(side, LayoutParams.WRAP_CONTENT))
        }
        select(pager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            val res = if (i == position) selectedRes else unselectedRes
            // A drawable id of 0 means not set yet, so the dot keeps whatever image it has.
            if (res != 0) (getChildAt(i) as ImageView).setImageResource(res)
        }
    }
}
