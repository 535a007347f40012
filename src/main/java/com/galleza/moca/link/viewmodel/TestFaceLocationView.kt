/*
 * Debug overlay that paints a translucent white path with a blue dot at each point. Callers edit
 * path and points directly, and nothing here calls invalidate(), so the caller must call it before
 * changes show.
 */
package com.galleza.moca.link.viewmodel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

class TestFaceLocationView@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0): View(context,attributeSet,def){
    var pathPaint: Paint
    val pointPaint: Paint
    var path: Path
    var points: MutableList<Point> = arrayListOf()

    init {
        pathPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            // 128 out of 255 draws the path at about half opacity, so the view beneath stays
            // visible.
            alpha = 128
            isAntiAlias = true
        }

        pointPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.BLUE
            isAntiAlias = true
        }

        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            canvas.drawPath(path, pathPaint)
            points.forEach {
                // The radius of 8 is in raw pixels, not dp, so dots look smaller on denser
                // screens.
                canvas.drawCircle(it.x.toFloat(),it.y.toFloat(),8F, pointPaint)
            }
        }
    }
}
