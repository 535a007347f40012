/*
 * Draws an 84 dp circular record button: a translucent dark disc, a white circle, then either a
 * coloured inner dot when idle or a clockwise progress wedge plus a rounded stop square while
 * recording. updateProgress stores the state and invalidates; onMeasure fixes the size and fills
 * the bounds that onDraw reads, so shapes land in place only after a measure pass. The accent
 * colour switches to grey whenever the view is disabled.
 */
package com.galleza.moca.user.verify

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.galleza.moca.util.dpToPx

import lib.common.android.util.ColorUtil as ColorResources

class VideoRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var recording = false
    private var progress = 0f

    /**
     * One paint is shared by every shape, and each shape sets its colour right before drawing, so
     * the order of assignment and draw matters.
     */
    private val paintLazy = lazy {
        Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            isAntiAlias = true
        }
    }

    private val paint get() = paintLazy.value


    private val enabledColor = ColorResources.getColor(2131099677)
    private val disabledColor = 0xFFCCCCCC.toInt()


    private val progressPaintLazy = lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = enabledColor
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val progressPaint get() = progressPaintLazy.value


    /**
     * Both rects stay empty until onMeasure fills them.
     */
    private val circleBounds = RectF()
    private val stopIconBounds = RectF()

    init {
        isClickable = true
        isEnabled = true
    }

    fun updateProgress(progress: Float, recording: Boolean) {
        // Values outside 0 to 1, NaN included, are dropped whole, so the recording flag does not
        // change either.
        if (progress !in 0.0..1.0) return

        this.recording = recording
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas ?: return
        // Alpha 0x33 out of 0xFF is 20 percent black, drawn behind every other shape.
        paint.color = 0x33000000

        canvas.drawCircle(
            circleBounds.centerX(),
            circleBounds.centerY(),
            width / 2f,
            paint
        )

        if (recording) {
            progressPaint.color = if (isEnabled) enabledColor else disabledColor
            // The wedge starts at 270 degrees, which is 12 o'clock; progress 0.25 sweeps 90
            // degrees to 3 o'clock, and the white circle drawn next covers all but the rim between
            // 34 dp and 42 dp.
            canvas.drawArc(circleBounds, 270f, progress * 360, true, progressPaint)
            // recording
            // white circle
            paint.color = Color.WHITE
            canvas.drawCircle(
                circleBounds.centerX(),
                circleBounds.centerY(),
                outerRadius.toFloat(),
                paint
            )
            // stop icon
            paint.color = if (isEnabled) enabledColor else disabledColor
            val stopIconCorner = dpToPx(6).toFloat()
            canvas.drawRoundRect(
                stopIconBounds,
                stopIconCorner,
                stopIconCorner,
                paint
            )
        } else {
            // not recording
            // white circle
            paint.color = Color.WHITE
            canvas.drawCircle(
                circleBounds.centerX(),
                circleBounds.centerY(),
                outerRadius.toFloat(),
                paint
            )
            // inner circle
            paint.color = if (isEnabled) enabledColor else disabledColor
            canvas.drawCircle(
                circleBounds.centerX(),
                circleBounds.centerY(),
                innerRadius.toFloat(),
                paint
            )
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs are overridden, so the view is always 84 dp square.
        val size = dpToPx(84)
        setMeasuredDimension(size, size)

        circleBounds.set(0f, 0f, size.toFloat(), size.toFloat())

        val stopIconSize = dpToPx(28)
        // half size is taken with integer division
        val halfStopIconSize = (stopIconSize / 2).toFloat()
        // The stop icon spans half of 28 dp each way from the centre.
        stopIconBounds.set(
            circleBounds.centerX() - halfStopIconSize,
            circleBounds.centerY() + halfStopIconSize,
            circleBounds.centerX() + halfStopIconSize,
            circleBounds.centerY() - halfStopIconSize
        )
    }

    /**
     * Integer halving makes these radii whole pixels, and property initialisers run at
     * construction, before any draw.
     */
    private val outerRadius = dpToPx(68) / 2
    private val innerRadius = dpToPx(60) / 2

}
