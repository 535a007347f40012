/*
 * Paints a TextView's text with a horizontal two-color gradient parsed from color strings.
 */
package app.view.text

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

fun TextView.setGradient(startColor: String, endColor: String) {
    // The gradient spans x 0 to the text size, not the view width: with 40px text, glyphs past x
    // 40 take the end color under CLAMP.
    val width = paint.textSize
    paint.shader = LinearGradient(
        0f, 0f, width, 0f,
        Color.parseColor(startColor), Color.parseColor(endColor),
        Shader.TileMode.CLAMP
    )
    invalidate()
}
