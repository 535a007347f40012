/*
 * ChipGroup that wraps its children into rows and offsets each row toward the middle of the
 * available width, mirroring positions for right-to-left layouts. Item and row spacing are read
 * from the FlowLayout styleable when the view is built. Each onLayout pass works row by row: one
 * walk over the children finds where the row ends and how wide it is, and a second walk places
 * those children and tags each with a row number. The next row starts after the last index used,
 * and getRowCount returns the count left by the latest layout.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import com.galleza.moca.R
import com.google.android.material.chip.ChipGroup

class CenterChipGroup @JvmOverloads constructor(
    context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    private var rowCount: Int = 0
    private var lineSpacing: Int = 0
    private var itemSpacing: Int = 0

    init {
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0)
        // Index 1 of the styleable feeds the row spacing and index 0 the item spacing; both
        // default to 0 pixels.
        lineSpacing = styledAttrs.getDimensionPixelSize(1, 0)
        itemSpacing = styledAttrs.getDimensionPixelSize(0, 0)
        styledAttrs.recycle()
    }

    override fun getRowCount() = rowCount

    override fun onLayout(sizeChanged: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) {
            rowCount = 0
            return
        }

        rowCount = 1
        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

        val paddingStart = if (isRtl) paddingRight else paddingLeft
        val paddingEnd = if (isRtl) paddingLeft else paddingRight
        var paddingTop = paddingTop

        val widthInside = right - left - paddingEnd
        var rowStartIndex = 0
        var rowEndIndex = 0

        while (true) {
            // 判断当前行的结束索引和行宽
            var currentRowWidth = 0
            var childLeft = paddingStart
            // 剩余子 View 都能放下时本行结束于最后一个
            rowEndIndex = childCount - 1
            for (i in rowStartIndex until childCount) {
                val child = getChildAt(i)
                // Gone children take no space and are tagged -1; a gone last child leaves the
                // preset rowEndIndex in place, because the loop continues past it.
                if (child.visibility == View.GONE) {
                    child.setTag(R.id.row_index_key, -1)
                    continue
                }
                val lockParams = child.layoutParams
                val lockLeftMargin: Int
                val lockRightMargin: Int
                if (lockParams is ViewGroup.MarginLayoutParams) {
                    lockLeftMargin = MarginLayoutParamsCompat.getMarginStart(lockParams)
                    lockRightMargin = MarginLayoutParamsCompat.getMarginEnd(lockParams)
                } else {
                    lockLeftMargin = 0
                    lockRightMargin = 0
                }
                val childRight = childLeft + lockLeftMargin + child.measuredWidth
                // 行首的子 View 放不下时仍留在本行
                if (!isSingleLine && childRight > widthInside && i > rowStartIndex) {
                    // With isSingleLine set this break is never reached, so all remaining children
                    // form one row.
                    rowEndIndex = i - 1
                    break
                }
                // 行宽
                currentRowWidth = childRight + lockRightMargin
                if (i == childCount - 1) {
                    rowEndIndex = i
                    break
                }
                childLeft += lockLeftMargin + lockRightMargin + child.measuredWidth + itemSpacing
            }

            // With width 300, padding 10 on each side and children 100 and 80 pixels wide, 10
            // apart: widthInside is 290, the row ends at 200, the margin is (290 - 200 + 10) shr 1
            // = 50, and the children land at 50 to 150 and 160 to 240.
            val margin = (widthInside - currentRowWidth + paddingStart) shr 1
            childLeft = margin
            // Each row's top adds lineSpacing to the bottom of the last child placed in the
            // previous row, or to the top padding for the first row.
            val lockChildTop = paddingTop + lineSpacing

            rowCount++

            if (rowStartIndex in 0..rowEndIndex) {
                for (i in rowStartIndex..rowEndIndex) {
                    val child = getChildAt(i)
                    if (child.visibility == View.GONE) {
                        continue
                    }
                    val lockParams = child.layoutParams
                    val lockLeftMargin: Int
                    var paramsEnd = 0
                    if (lockParams is ViewGroup.MarginLayoutParams) {
                        lockLeftMargin = MarginLayoutParamsCompat.getMarginStart(lockParams)
                        paramsEnd = MarginLayoutParamsCompat.getMarginEnd(lockParams)
                    } else {
                        lockLeftMargin = 0
                    }
                    childLeft += lockLeftMargin
                    val childRight = childLeft + child.measuredWidth
                    // The tag is rowCount after this row's increment, minus one; since counting
                    // started at 1, the first row is tagged 1.
                    child.setTag(R.id.row_index_key, rowCount - 1)
                    paddingTop = lockChildTop + child.measuredHeight
                    // Both edges are mirrored against widthInside, so the row keeps the same
                    // offset measured from the other side.
                    if (isRtl) {
                        child.layout(
                            widthInside - childRight,
                            lockChildTop,
                            widthInside - childLeft,
                            paddingTop
                        )
                    } else {
                        child.layout(childLeft, lockChildTop, childRight, paddingTop)
                    }
                    childLeft += child.measuredWidth + paramsEnd + itemSpacing
                }
            }

            if (rowEndIndex < childCount - 1) {
                rowStartIndex = rowEndIndex + 1
            } else {
                break
            }
        }
    }

}
