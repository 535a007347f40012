package app.svga.pipeline.request

import app.svga.pipeline.result.ResultMetadata
import com.opensource.svgaplayer.SVGAVideoEntity

/** The end of a request: the animation, or why there is none. */
sealed class SvgaResult {

    /**
     * metadata carries the key and whether the memory cache served the animation.
     */
    data class Success(val videoEntity: SVGAVideoEntity, val metadata: ResultMetadata.Info) : SvgaResult()

    data class Error(val throwable: Throwable) : SvgaResult()
}
