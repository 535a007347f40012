package svga.target

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Where a loaded animation goes: told when the load starts, and given its animation or its error.
 */
interface Target {
    /**
     * Every callback defaults to doing nothing, so a target overrides only what it uses.
     */
    fun onStart() {}

    fun onSuccess(videoEntity: SVGAVideoEntity) {}

    fun onError(throwable: Throwable?) {}
}
