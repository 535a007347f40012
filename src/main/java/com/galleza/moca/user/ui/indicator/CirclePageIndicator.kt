/*
 * Draws a row or column of circular page dots for a paged recycler view, with one filled dot
 * marking the current page. The init block resolves colours, sizes, orientation and centring from
 * styled attributes, falling back to resource defaults. onMeasure sizes the long axis from the
 * page count and the short axis from the radius, swapping the two specs when the layout is
 * vertical. onDraw places each dot along the long axis at a fixed spacing, then draws the current
 * page's dot last so it covers that outline. The recycler view, page count and current page come
 * from BasePageIndicator.
 */
package com.galleza.moca.user.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galleza.moca.R
import com.galleza.recyclerview.gridpager.indicator.BasePageIndicator

class CirclePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePageIndicator(context, attrs, defStyleAttr) {

    /**
     * Interior paint for every dot; onDraw skips it when its alpha is zero.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Outline paint; its stroke width also shrinks the fill radius in onDraw.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val currentPagePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Dot radius in pixels, used by both measure passes and as the base for the default spacing.
     */
    private var radius: Float

    private var centered: Boolean

    /**
     * Distance between dot centres along the long axis.
     */
    private var spacing: Float

    /**
     * Compared with LinearLayout.HORIZONTAL; any other value lays the dots out vertically.
     */
    private var orientation: Int

    init {
        val resources = resources
        val defaultPageColor = resources.getColor(R.color.dot_default)
        val defaultCurrentPageColor = resources.getColor(R.color.dot_selected)
        val defaultOrientation = resources.getInteger(R.integer.dot_orientation)
        val defaultStrokeColor = resources.getColor(R.color.dot_border)
        val defaultStrokeWidth = resources.getDimension(R.dimen.dot_border_width)
        val defaultRadius = resources.getDimension(R.dimen.dot_radius)
        val defaultCentered = resources.getBoolean(R.bool.dot_centered)
        val defaultSnap = resources.getBoolean(R.bool.dot_snap)

        val a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyleAttr, 0)
        centered = a.getBoolean(R.styleable.CirclePageIndicator_dotCentered, defaultCentered)
        orientation = a.getInt(R.styleable.CirclePageIndicator_dotOrientation, defaultOrientation)
        fillPaint.apply {
            style = Paint.Style.FILL
            color = a.getColor(R.styleable.CirclePageIndicator_dotDefaultColor, defaultPageColor)
        }
        strokePaint.apply {
            style = Paint.Style.STROKE
            color = a.getColor(R.styleable.CirclePageIndicator_dotBorderColor, defaultStrokeColor)
            strokeWidth = a.getDimension(R.styleable.CirclePageIndicator_dotBorderWidth, defaultStrokeWidth)
        }
        currentPagePaint.apply {
            style = Paint.Style.FILL
            color = a.getColor(R.styleable.CirclePageIndicator_dotSelectedColor, defaultCurrentPageColor)
        }
        radius = a.getDimension(R.styleable.CirclePageIndicator_dotRadius, defaultRadius)
        spacing = a.getDimension(R.styleable.CirclePageIndicator_dotSpacing, 0f)
        // A missing or non-positive spacing falls back to three radii, e.g. radius 4 puts centres
        // 12 apart, leaving a gap of one radius between dots.
        if (spacing <= 0) {
            spacing = 3 * radius
        }
        // The snap attribute is read but not used
        a.getBoolean(R.styleable.CirclePageIndicator_dotSnap, defaultSnap)
        val background = a.getDrawable(R.styleable.CirclePageIndicator_dotBackground)
        if (background != null) {
            this.background = background
        }
        // recycle hands the typed array back, so it must follow the last attribute read.
        a.recycle()
    }

    /**
     * Returns the long-axis length: the spec size when EXACTLY or with no recycler view, otherwise
     * padding plus one diameter per page plus one radius between pages plus one pixel, capped
     * under AT_MOST.
     */
    private fun measureWidth(measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        var result = specSize

        if (specMode != View.MeasureSpec.EXACTLY && mRecyclerView != null) {
            val count = getPageCount()
            val p = paddingLeft + paddingRight
            val dotWidth = 2f * radius
            var width = p.toFloat()
            width += count * dotWidth
            // With 3 pages, radius 4 and no padding this gives 24 + 8 + 1 = 33 pixels.
            width += (count - 1) * radius
            width += 1.0f
            result = width.toInt()
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = result.coerceAtMost(specSize)
            }
        }
        return result
    }

    /**
     * Short-axis length is padding plus one diameter, truncated and then increased by one pixel.
     * For example, radius 4 with no padding gives 9. The result is capped at the spec size under
     * AT_MOST.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        var result = specSize

        if (specMode != View.MeasureSpec.EXACTLY) {
            var height = (paddingTop + paddingBottom).toFloat()
            height += 2 * radius
            result = (height.toInt() + 1)
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = result.coerceAtMost(specSize)
            }
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a recycler view is attached.
        mRecyclerView?: return
        val count = getPageCount()
        if (count == 0) {
            return
        }

        // A current page past the end is clamped through setCurrentItem, and this frame draws
        // nothing.
        if (mCurrentPage >= count) {
            setCurrentItem(count - 1)
            return
        }

        val isLeftToRight = (orientation == LinearLayout.HORIZONTAL)

        var longSize = 0
        var longPaddingBefore = 0
        var longPaddingAfter = 0
        var shortPaddingBefore = 0

        if (isLeftToRight) {
            longSize = width
            longPaddingBefore = paddingLeft
            longPaddingAfter = paddingRight
            shortPaddingBefore = paddingTop
        } else {
            longSize = height
            longPaddingBefore = paddingTop
            longPaddingAfter = paddingBottom
            shortPaddingBefore = paddingLeft
        }

        // Both offsets start at the first dot's centre: the leading padding plus one radius.
        val shortOffset = shortPaddingBefore + radius
        var longOffset = longPaddingBefore + radius
        if (centered) {
            // Centring adds half the free content length minus half of count times spacing. For
            // example, a width of 100, no padding, 3 dots, spacing 12 and radius 4 give 4 + 50 -
            // 18 = 36, so the centres fall at 36, 48 and 60.
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count.toFloat() * spacing) / 2.0f)
        }

        var dX = 0f
        var dY = 0f

        var pageFillRadius = radius
        // With a stroke, the fill shrinks by half the stroke width, so the outline drawn at the
        // full radius covers the fill's edge.
        if (strokePaint.strokeWidth > 0) {
            pageFillRadius -= strokePaint.strokeWidth / 2.0f;
        }

        // Draw stroked circles
        for (iLoop in 0 until count) {
            val drawLong = longOffset + (iLoop * spacing)
            if (isLeftToRight) {
                dX = drawLong
                dY = shortOffset
            } else {
                dX = shortOffset
                dY = drawLong
            }
            // Only paint fill if not completely transparent
            if (fillPaint.alpha > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, fillPaint)
            }

            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != radius) {
                canvas.drawCircle(dX, dY, radius, strokePaint)
            }
        }

        // Draw the filled circle for the current page
        val cx = (mCurrentPage * spacing)
        if (isLeftToRight) {
            dX = longOffset + cx
            dY = shortOffset
        } else {
            dX = shortOffset
            dY = longOffset + cx
        }
        canvas.drawCircle(dX, dY, radius, currentPagePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When vertical, the width spec goes to measureWidth as the long axis and the height spec
        // to measureHeight.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec))
        }
    }

}
