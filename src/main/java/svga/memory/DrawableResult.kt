package svga.memory

import svga.result.ImageResult
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The video entity of this result, or `null` if there is none.
 */
val ImageResult.videoEntity: SVGAVideoEntity?
    get() = videoEntityOrNull

/**
 * The video entity held by the result's drawable, or `null` if no drawable is available.
 */
val ImageResult.videoEntityOrNull: SVGAVideoEntity?
    get() = drawable?.videoEntity
