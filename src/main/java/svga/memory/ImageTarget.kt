package svga.memory

import svga.result.ErrorResult
import svga.result.SuccessResult
import svga.target.Target
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * All callbacks default to no-ops, so a subclass overrides only the events it handles.
 */
sealed class ImageTarget {

    /** The target, if there is one. */
    open val target: Target?
        get() = null

    /** Called when the request completes successfully. */
    open suspend fun onSuccess(result: SuccessResult) {}

    /** Called if an error occurs while executing the request. */
    open suspend fun onError(result: ErrorResult) {}

    /** Called when the target is cleared. */
    open fun onClear() {}

    /**
     * A null entity may be passed, so overrides must handle an empty value.
     */
    open fun setDrawable(drawable: SVGAVideoEntity?) {}
}
