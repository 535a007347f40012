package app.svga.pipeline.fetch

import app.svga.pipeline.decode.DecodeOptions
import com.galleza.svgaplayer.size.Size

/** Gets the bytes of an animation from its data (an asset, a file, a web address). */
interface Fetcher<T : Any> {

    /**
     * By default a fetcher takes every data of its type.
     */
    fun handles(data: T): Boolean = true

    /** The memory cache key of the data, null when it is not to be cached. */
    fun key(data: T): String?

    suspend fun fetch(data: T, size: Size, options: DecodeOptions): FetchResult
}
