package app.svga.pipeline.decode

import com.opensource.svgaplayer.SVGAVideoEntity

/** A decoded animation; [isSampled] when it was decoded smaller than its own size. */
data class DecodeResult(val videoEntity: SVGAVideoEntity, val isSampled: Boolean)
