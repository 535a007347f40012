/*
 * Sizes a window-level container to its first child and pushes that size to the WindowManager, so
 * a floating view grows or shrinks with its content. onMeasure measures the child against the
 * screen size, copies the result into the wrapper's own layout params and passes them to
 * updateLayoutParams. onLayout then pins the child at the top-left corner. The wrapper must
 * already be added through this WindowManager, because updateViewLayout rejects views it does not
 * hold.
 */
package com.galleza.moca

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.display.ScreenUtil

class DragViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no child, the window shrinks to 1×1 instead of keeping its last size.
        if (childCount == 0) {
            setMeasuredDimension(1, 1)
            val layoutParams = layoutParams.apply {
                width = 1
                height = 1
            }
            updateLayoutParams(layoutParams)
            return
        }

        val childView = getChildAt(0)

        // A MATCH_PARENT child gets exactly the screen size. Otherwise the screen size is only a
        // cap: on a screen 1080 wide, a wrap_content child gets AT_MOST 1080 and may measure
        // narrower.
        val fullWidth = childView.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
        val fullHeight = childView.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT

        childView.measure(View.MeasureSpec.makeMeasureSpec(
                ScreenUtil.getScreenWidth(context),
                if(fullWidth) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                ScreenUtil.getScreenHeight(context),
                if(fullHeight) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
            ))

        setMeasuredDimension(childView.measuredWidth, childView.measuredHeight)
        val layoutParams = layoutParams.apply {
            width = childView.measuredWidth
            height = childView.measuredHeight
        }
        updateLayoutParams(layoutParams)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The child is laid out again only when the wrapper's bounds have changed.
        if (changed && childCount != 0) {
            // 把第一个 child view 放在 wrapper view 的左上角
            val childView = getChildAt(0)
            childView.layout(0, 0, childView.measuredWidth, childView.measuredHeight)
        }
    }

    fun updateLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        // 通知 WindowManager 更新当前 View 大小
        windowManager.updateViewLayout(this, layoutParams)
    }
}
