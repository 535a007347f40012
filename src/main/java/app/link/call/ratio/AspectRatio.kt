/*
 * Fits a size to a target ratio by keeping the height and deriving the width as height divided by
 * ratioHeight/ratioWidth, truncated. When height/width already equals that ratio exactly as a
 * float, the input is returned unchanged.
 */
package app.link.call.ratio

import androidx.annotation.IntRange

object AspectRatio {
fun fitAspectRatio(
        width: Int, height: Int, @IntRange(from = 0)
        ratioWidth: Int, @IntRange(from = 0)
        ratioHeight: Int
): Pair<Int, Int> {
    val ratio = 1F * ratioHeight / ratioWidth
    return if ((1F * height / width) == ratio) {
        width to height
    } else {
        // For 1080x1920 and a 16:9 ratio, the ratio is 0.5625 and the result is 3413 by 1920.
        return (height / ratio).toInt() to height
    }
}
}
