package com.quavatro.ingkee.base.ui.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quavatro.ingkee.base.ui.R

class MaxHeightScrollView : android.widget.ScrollView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // A missing ms_maxHeight attribute yields -1, which onMeasure treats as no limit.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightScrollView_ms_maxHeight, -1)
        a.recycle()
    }

    private var maxHeight = -1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, when {
            // Only a positive maxHeight replaces the spec; its size becomes maxHeight and the
            // mode is at-most, while -1 (unset) measures as a plain
            // ScrollView.
            maxHeight > 0 -> View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            else -> heightMeasureSpec
        })
    }

}
