package svga.result

import com.galleza.svgaplayer.memory.MemoryCache
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * What an animation load ends with: the loaded animation, if any, and how it was had.
 */
sealed class ImageResult {
    /**
     * Null is possible only on an ErrorResult.
     */
    abstract val drawable: SvgaDrawable?

    /**
     * @property memoryCacheKey the key the animation is cached under, if it is
     * @property isSampled whether it was decoded at a smaller size than its own
     */
    class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
    )
}

/** A loaded animation, as a target shows it. */
class SvgaDrawable(val videoEntity: SVGAVideoEntity)

/**
 * A success always carries its drawable.
 */
class SuccessResult(
    override val drawable: SvgaDrawable,
    val metadata: ImageResult.Metadata,
) : ImageResult()

/**
 * An error may still carry a drawable alongside its throwable.
 */
class ErrorResult(
    override val drawable: SvgaDrawable?,
    val throwable: Throwable,
) : ImageResult()
