/*
 * Draws a repeating pulse of two translucent white circles that grow and fade around the bounds'
 * centre. Two TimeWindow objects time it, the second opening 500 ms after the first. start() arms
 * a pulse, and draw() both paints and keeps the animation alive through invalidateSelf(), starting
 * a new pulse after 2000 ms.
 */
package app.link.animation

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.galleza.moca.util.dpToPx

class PulseDrawable : Drawable() {

    /**
     * Color -0x1 is 0xFFFFFFFF, opaque white; only the alpha changes per circle.
     */
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = -0x1
    }

    /**
     * Mutates and returns the one shared paint, so each drawCircle must set its alpha right before
     * drawing.
     */
    private fun paintForAlpha(alpha: Int): Paint =
        paint.apply { this.alpha = alpha }

    private var running: Boolean = false
    private var lastPulse: Long = 0L
    /**
     * Both windows start at time 0, so at construction they read as long complete and the first
     * start() triggers a pulse.
     */
    private var ringWindow = TimeWindow(lastPulse)
    private var delayedWindow = TimeWindow(lastPulse)

    private val circleBounds = RectF()

    /**
     * Resets the pulse clock; the second circle opens 500 ms later, so it finishes at 1500 ms.
     */
    private fun restartAt(time: Long) {
        lastPulse = time
        ringWindow = TimeWindow(time)
        delayedWindow = TimeWindow(time + 500)
    }

    fun start() {
        if (running) return
        running = true
        val now = System.currentTimeMillis()
        // Restarts only when no pulse is in flight; if stop() came mid-pulse, the frame loop in
        // draw() just continues.
        if (ringWindow.isComplete(now, 1000) && delayedWindow.isComplete(now, 1000)) {
            restartAt(now)
            invalidateSelf()
        }
    }

    fun stop() {
        // Only clears the flag; draw() keeps invalidating until both circles pass progress 1, so
        // the current pulse fades out.
        running = false
    }

    override fun draw(canvas: Canvas) {
        /**
         * 圆大小
         * 半径在 1000ms 内从 68dp 放大到 92dp，第二个圆晚 500ms 开始
         */
        val now = System.currentTimeMillis()
        // Progress is unclamped: negative before a window opens, above 1 after it ends. E.g. 250
        // ms after a restart, ringProgress 0.25 gives radius 74 dp and alpha (0.4 - 0.1) * 255 =
        // 76.
        val ringProgress = ringWindow.progress(now, 1000)
        val delayedProgress = delayedWindow.progress(now, 1000)
        /**
         * 透明度
         * 函数，curr / length 为时间进度（取值范围[0,1]）
         * y = 0.4 - 0.4 * (curr / length)
         * 从 0.4 渐隐到 0
         */
        if (ringProgress <= 1f) canvas.drawCircle(
            circleBounds.centerX(),
            circleBounds.centerY(),
            dpToPx(68f + 24f * ringProgress),
            paintForAlpha(((0.4 + (-0.4) * ringProgress) * 0xFF).toInt())
        )
        // hasStarted stops the second circle drawing with negative progress, which would mean a
        // radius under 68 dp and alpha above 0.4.
        if (
            delayedWindow.hasStarted(now)
            && delayedProgress <= 1f
        ) canvas.drawCircle(
            circleBounds.centerX(),
            circleBounds.centerY(),
            dpToPx(68f + 24f * delayedProgress),
            paintForAlpha(((0.4 + (-0.4) * delayedProgress) * 0xFF).toInt())
        )
        // Keeps requesting frames while running or while a circle is visible; from 1500 to 2000 ms
        // nothing is drawn, but frames continue while running.
        if (
            running
            || ringProgress <= 1f
            || delayedProgress <= 1f
        ) {
            // By 2000 ms both circles have finished, so pulses repeat every 2 s.
            if (now - lastPulse > 2000) restartAt(System.currentTimeMillis())
            invalidateSelf()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Only the centre is used; the radii are fixed dp values, not taken from the bounds size.
        circleBounds.set(bounds)
    }

    override fun setAlpha(alpha: Int) {
        // do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // do nothing
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
