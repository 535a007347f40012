package app.svga.pipeline.intercept

import com.galleza.svgaplayer.request.SVGARequest

/** A step each request goes through before it is fetched; it may hand on another request. */
fun interface Interceptor {

    /**
     * Return the request itself to pass it on unchanged.
     */
    fun intercept(request: SVGARequest): SVGARequest
}
