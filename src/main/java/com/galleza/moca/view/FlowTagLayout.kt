/*
 * A ViewGroup that places children left to right and wraps to a new line when the next child,
 * margins included, would overflow the width minus horizontal padding. Children come from a
 * TagProvider adapter, and an observer rebuilds every child whenever the provider reports a
 * change. onMeasure records each line's top offset in lineStarts and last child index in lineEnds.
 * onLayout only reads those lists, so positions depend on the most recent measure pass. The
 * provider is registered on attach and unregistered on detach, and setTagProvider may be called
 * only once.
 */
package com.galleza.moca.view

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import kotlin.math.max

class FlowTagLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr),
    View.OnAttachStateChangeListener {

    /**
     * Adapter base that owns the observer list; subclasses supply count, items and views. It
     * reports one view type, position-based ids and no stable ids.
     */
    abstract class TagProvider : Adapter {
        private val dataSetObservable = DataSetObservable()

        fun notifyDataChanged() {
            dataSetObservable.notifyChanged()
        }

        fun notifyDataInvalidated() {
            dataSetObservable.notifyInvalidated()
        }

        override fun isEmpty(): Boolean {
            return count == 0
        }

        override fun registerDataSetObserver(observer: DataSetObserver?) {
            dataSetObservable.registerObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver?) {
            dataSetObservable.unregisterObserver(observer)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun hasStableIds(): Boolean {
            return false
        }
    }

    /**
     * On change it discards all children and asks the provider for a new view at each position
     * with a null convert view, so no views are recycled. Children without layout params get
     * wrap-content margin params.
     */
    private val observable by lazy {
        object : DataSetObserver() {
            override fun onChanged() {
                if (!::viewProvider.isInitialized) return
                removeAllViewsInLayout()
                val count = viewProvider.count
                repeat(count) {
                    val child = viewProvider.getView(it, null, this@FlowTagLayout)
                    if (child.layoutParams == null) {
                        addViewInLayout(
                            child,
                            it,
                            generateDefaultLayoutParams(),
                            true
                        )
                    } else {
                        // Views are added in layout without a layout request per child, and one
                        // requestLayout follows once all are added.
                        addViewInLayout(child, it, child.layoutParams, true)
                    }
                }
                requestLayout()
            }

            override fun onInvalidated() {
                if (!::viewProvider.isInitialized) return
                // nothing to do
            }
        }
    }


    private fun findLineForIndex(index: Int): Int {
        if (lineEnds.isEmpty()) return -1
        return lineEnds.indexOfFirst { it >= index }
    }

    /**
     * An index past every recorded line end falls back to offset 0.
     */
    private fun getLineOffset(index: Int): Int {
        if (lineStarts.isEmpty()) return 0
        val line = findLineForIndex(index)
        return if (line in 0 until lineStarts.size) {
            lineStarts[line]
        } else {
            0
        }
    }

    /**
     * The last child always counts as a line end, even if it is missing from lineEnds.
     */
    private fun isLineEnd(index: Int): Boolean {
        if (lineEnds.isEmpty()) return false
        if (index == childCount - 1) return true
        return lineEnds.contains(index)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // -2 is WRAP_CONTENT for both width and height.
        return MarginLayoutParams(-2, -2)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        var left = paddingLeft
        repeat(count) {
            val child = getChildAt(it)
            // Gone children are skipped without advancing left, matching how onMeasure skips them.
            // A gone child recorded as a line end still starts the next line.
            if (child.visibility == View.GONE) {
                if (isLineEnd(it)) left = paddingLeft
                return@repeat
            }
            val lp = child.layoutParams as MarginLayoutParams
            // Offsets include paddingTop and paddingLeft, matching the measured size.
            val offset = getLineOffset(it) + paddingTop
            child.layout(
                left + lp.leftMargin,
                offset + lp.topMargin,
                left + child.measuredWidth + lp.leftMargin,
                offset + lp.topMargin + child.measuredHeight
            )
            // After a line's last child, the next child starts again at the left padding.
            left = if (isLineEnd(it)) {
                paddingLeft
            } else {
                left + lp.leftMargin + child.measuredWidth + lp.rightMargin
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        lineStarts.clear()
        lineEnds.clear()
        val count = childCount
        var left = 0
        var line = 0
        var height = 0
        var maxWidth = 0
        repeat(count) {
            val child = getChildAt(it)
            if (child.visibility == View.GONE) {
                // A trailing gone child still has to close the open line, or the last line's
                // height would be lost.
                if (it == count - 1) {
                    maxWidth = max(left, maxWidth)
                    height += line
                }
                return@repeat
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                val lp = child.layoutParams as MarginLayoutParams
                val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
                val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
                if (left + w > widthSize - paddingLeft - paddingRight) {
                    // new line
                    lineStarts.add(height)
                    lineEnds.add(it - 1)
                    maxWidth = max(maxWidth, left)
                    // reset
                    height += line
                    line = h
                    left = w
                } else {
                    line = max(line, h)
                    left += w
                }
                if (it == count - 1) {
                    maxWidth = max(left, maxWidth)
                    height += line
                }
            }
        }

        // Closes the final line: its top is the total height minus its own height. With no
        // children this records top 0 and end -1.
        lineStarts.add(height - line)
        lineEnds.add(count - 1)
        // Only EXACTLY uses the spec size. AT_MOST and UNSPECIFIED use the widest line plus
        // padding, which is not clamped to the spec size.
        widthSize = if (widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            maxWidth + paddingLeft + paddingRight
        }
        val finalHeight = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            height + paddingTop + paddingBottom
        }
        setMeasuredDimension(widthSize, finalHeight)
    }

    override fun onViewAttachedToWindow(v: View?) {
        if (::viewProvider.isInitialized) {
            viewProvider.registerDataSetObserver(observable)
            // Notifying right after registering builds the children at once from the provider's
            // current data.
            viewProvider.notifyDataChanged()
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
        if (::viewProvider.isInitialized) {
            // Invalidation is sent while the observer is still registered. Its onInvalidated
            // handler does nothing.
            viewProvider.notifyDataInvalidated()
            viewProvider.unregisterDataSetObserver(observable)
        }
    }

    /**
     * Throws IllegalStateException on a second call. If the view is already attached, the provider
     * is registered now, otherwise registration waits for the attach callback.
     */
    fun setTagProvider(provider: TagProvider) {
        if (::viewProvider.isInitialized) {
            throw IllegalStateException("view provider can only be set once.")
        }
        viewProvider = provider
        if (isAttachedToWindow) {
            onViewAttachedToWindow(this)
        }
    }

    init {
        // The view listens to its own attach and detach to register and unregister the provider's
        // observer.
        addOnAttachStateChangeListener(this)
    }

    private lateinit var viewProvider: TagProvider

    // Top offset of each measured line
    private val lineStarts = mutableListOf<Int>()
    // Index of the last child on each measured line
    private val lineEnds = mutableListOf<Int>()
}
