/*
 * Measures the layout and its children as a square whose side is the width the parent allows.
 * onMeasure first takes the default size from each spec, then passes EXACTLY specs of width by
 * width to FrameLayout's own measurement, so the incoming height never counts.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class SquareFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            FrameLayout.getDefaultSize(0, widthMeasureSpec),
            FrameLayout.getDefaultSize(0, heightMeasureSpec)
        )
        var childWidthSize = measuredWidth
        var childHeightSize = measuredHeight
        // child 正方形，等于 width
        childHeightSize = childWidthSize
        // Width is unchanged here. For example, a 300 by 500 measurement gives children 300 by
        // 300, and FrameLayout then measures itself as 300 by 300. An UNSPECIFIED width gives 0 by
        // 0.
        childWidthSize = childHeightSize
        // 利用 MeasureSpec 通过 width 计算正方形大小
        val childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, View.MeasureSpec.EXACTLY)
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec)
    }
}
