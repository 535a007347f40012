/*
 * Draws a ring-shaped progress indicator: a full background circle in one color, then an arc in
 * another color whose length follows progress over max, starting at the top. Each constructor
 * reads the stroke width and both colors from XML attributes into fields and builds one shared
 * stroke paint. Either onSizeChanged or the first onDraw then computes the rectangle that both
 * arcs are drawn in.
 */
package com.galleza.moca.voice.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import app.autotrack.log.Logger
import com.galleza.moca.R
import com.galleza.moca.util.dpToPx

class CircleProgressBarWithProgress : ProgressBar {

    /**
     * One paint is reused for both arcs, so onDraw sets its color before each draw.
     */
    lateinit var _paint: Paint

    var _bar: RectF? = null

    /**
     * Stroke width in pixels, which also sets how far updateBarRect insets the arc rectangle.
     */
    private var strokeWidth = dpToPx(2)
    private var backgroundColor = Color.parseColor("#4DFFFFFF")
    private var foregroundColor = Color.WHITE

    constructor(context: Context) : super(context) {
        setupAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupAttributes(context, attrs)
    }

    fun setupAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // By the code, index 2 is read as the stroke width, 0 as the background color and 1 as
            // the foreground color, each falling back to the field's own default; without attrs,
            // the field defaults stay.
            val arry = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarWithProgress)
            strokeWidth =
                arry.getDimensionPixelOffset(
                    2,
                    dpToPx(2)
                )
            backgroundColor = arry.getColor(
                0,
                Color.parseColor("#4DFFFFFF")
            )
            foregroundColor = arry.getColor(
                1,
                Color.WHITE
            )
            arry.recycle()
        }

        Logger.d("_width=$strokeWidth, _background=$backgroundColor, _foreground=$foregroundColor")
        _paint = Paint(Paint.ANTI_ALIAS_FLAG)
        _paint.apply {
            isAntiAlias = true
            strokeWidth = this@CircleProgressBarWithProgress.strokeWidth.toFloat()
            style = Paint.Style.STROKE
            color = backgroundColor
            strokeCap = Paint.Cap.ROUND
        }
    }

    fun updateBarRect(w: Int, h: Int) {
        // Half of a stroke lies outside its path, so insetting by half keeps the ring inside the
        // view: a 6px stroke on a 100px view gives a rectangle from 3 to 97.
        val inset = strokeWidth / 2f
         _bar = RectF(inset, inset, w - inset, h - inset)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes and unchanged sizes are skipped, so the rectangle is rebuilt only on a real
        // change.
        if (w > 0 && h > 0 && (w != oldw || h != oldh)) {
            updateBarRect(w, h)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Covers a draw that happens before any size change has built the rectangle.
        if (_bar == null) {
            updateBarRect(width, height)
        }
        _paint.color = backgroundColor
        canvas?.drawArc(_bar!!, 0f, 360f, false, _paint)
        _paint.color = foregroundColor
        // For example, progress 25 of max 100 gives 90 degrees; starting at -90, the top, the arc
        // sweeps clockwise to the right-hand side.
        val sweepAngle = progress.toFloat() / max.toFloat() * 360f
        _paint.style = Paint.Style.STROKE
        canvas?.drawArc(_bar!!, -90f, sweepAngle, false, _paint)
    }
}
