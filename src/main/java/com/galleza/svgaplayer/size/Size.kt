package com.galleza.svgaplayer.size

/** The size an animation is decoded for. */
sealed class Size

/** A size in pixels. */
data class PixelSize(val width: Int, val height: Int) : Size()

/** The animation's own size. */
object OriginalSize : Size()
