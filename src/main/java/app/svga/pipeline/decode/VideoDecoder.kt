package app.svga.pipeline.decode

import com.galleza.svgaplayer.size.Size
import okio.BufferedSource

/** Turns the fetched bytes of an animation into its video entity. */
interface VideoDecoder {

    /**
     * mimeType is null when the fetcher did not know it.
     */
    fun handles(source: BufferedSource, mimeType: String?): Boolean

    /**
     * key names the animation, one cache directory for each key.
     */
    suspend fun decode(source: BufferedSource, key: String, size: Size, options: DecodeOptions): DecodeResult
}

/** The registry's and the listener's name for a [VideoDecoder]. */
typealias Decoder = VideoDecoder
