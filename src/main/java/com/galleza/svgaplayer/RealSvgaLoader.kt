/*
 * Loads SVGA animations. execute passes a request through the registry's interceptors and every
 * matching mapper, picks the first fetcher that takes the data, and decodes the fetched source
 * with the first decoder that accepts it. Strings become Uris through StringMapper and are read by
 * UriFetcher; both are added to the given registry here, together with the SVGAVideoEntityDecoder.
 * With the memory cache on, results are stored under the fetcher's key, and with reuse also on, a
 * cached entity returns before any fetch. load blocks the caller, while enqueue works on IO and
 * delivers to the target on the main thread.
 */
package com.galleza.svgaplayer

import android.content.Context
import android.net.Uri
import android.view.View
import app.svga.pipeline.ComponentRegistry
import app.svga.pipeline.SvgaRequestListener
import app.svga.pipeline.decode.DecodeOptions
import app.svga.pipeline.fetch.FetchResult
import app.svga.pipeline.fetch.Fetcher
import app.svga.pipeline.map.Mapper
import app.svga.pipeline.request.Options
import app.svga.pipeline.request.SvgaResult
import app.svga.pipeline.result.ResultMetadata
import com.galleza.svgaplayer.decode.SVGAVideoEntityDecoder
import com.galleza.svgaplayer.memory.MemoryCache
import com.galleza.svgaplayer.request.SVGARequest
import com.galleza.svgaplayer.size.OriginalSize
import com.galleza.svgaplayer.size.Size
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Request
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source
import svga.memory.MemoryCacheStrategy
import svga.target.Target
import java.io.File
import java.io.IOException

/**
 * The SVGA loader: a request's data goes through the interceptors and mappers, is fetched (asset,
 * file, content or web address), decoded, kept in the memory cache and handed to its view.
 */
internal class RealSvgaLoader(
    private val context: Context,
    private val options: Options,
    @Suppress("UNUSED_PARAMETER") referenceCounter: svga.refcount.ReferenceCounter,
    private val memoryCache: MemoryCacheStrategy,
    @Suppress("UNUSED_PARAMETER") weakCache: svga.memory.WeakCache,
    callFactory: Call.Factory,
    private val listenerFactory: SvgaRequestListener.ListenerFactory,
    registry: ComponentRegistry,
    private val enableMemoryCache: Boolean,
    private val enableReuse: Boolean
) : SvgaLoader {

    /**
     * SupervisorJob keeps one failed enqueue from cancelling the scope, so later requests still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val decodeOptions = DecodeOptions(context)

    private val registry = registry.toBuilder()
        .addMapper(StringMapper, String::class.java)
        .addFetcher(UriFetcher(callFactory), Uri::class.java)
        .addDecoder(SVGAVideoEntityDecoder(context))
        .build()

    /**
     * runBlocking holds the calling thread until execute has fetched and decoded the animation.
     */
    override fun load(request: SVGARequest): SvgaResult = runBlocking { execute(request) }

    override fun enqueue(request: SVGARequest) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { execute(request) }
            val target = request.target
            // Errors reach only a target implementing Target; an SVGAImageView or a null target
            // gets nothing on failure.
            when (result) {
                is SvgaResult.Success -> deliver(target, result.videoEntity)
                is SvgaResult.Error -> (target as? Target)?.onError(result.throwable)
            }
        }
    }

    private fun deliver(target: View?, videoEntity: SVGAVideoEntity) {
        when (target) {
            is Target -> target.onSuccess(videoEntity)
            is SVGAImageView -> {
                // The entity is set first because startAnimation plays the item the view holds.
                target.setVideoItem(videoEntity)
                target.startAnimation()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun execute(initial: SVGARequest): SvgaResult {
        var request = initial
        val listener = listenerFactory.createListener(request)
        listener.onStart(request)
        return try {
            // Each interceptor may replace the request; the replacement supplies the data and is
            // passed to all later listener calls.
            for (interceptor in registry.interceptors) request = interceptor.intercept(request)
            var data: Any = request.data ?: throw IllegalArgumentException("SVGA request without data")
            // Mappers chain in registry order, each checked against the data as the previous one
            // left it.
            for ((mapper, type) in registry.mappers) {
                if (type.isInstance(data)) {
                    listener.onMapStart(request, data)
                    data = (mapper as Mapper<Any, Any>).map(data)
                    listener.onMapEnd(request, data)
                }
            }
            // The fetcher must be registered for the data's class and also accept this value; the
            // first such one wins.
            val fetcher = registry.fetchers.firstOrNull { (fetcher, type) ->
                type.isInstance(data) && (fetcher as Fetcher<Any>).handles(data)
            }?.first as Fetcher<Any>? ?: throw IllegalStateException("No fetcher for ${data.javaClass.name}")
            val key = fetcher.key(data)
            val cacheKey = key?.let { MemoryCache.Key(it) }
            // A null key from the fetcher turns caching off for this request, both reading and
            // storing.
            val useMemory = enableMemoryCache && options.memoryCache && cacheKey != null
            if (useMemory && enableReuse) {
                // A hit skips fetch and decode; no size, fetch or decode events are sent, only
                // onSuccess with fromMemory.
                memoryCache.get(cacheKey!!)?.let { cached ->
                    val info = ResultMetadata.Info(key, fromMemory = true)
                    listener.onSuccess(request, info)
                    return SvgaResult.Success(cached.videoEntity, info)
                }
            }
            val size: Size = OriginalSize
            listener.onSizeResolved(request, size)
            listener.onFetchStart(request, fetcher, decodeOptions)
            val fetched = fetcher.fetch(data, size, decodeOptions)
            listener.onFetchSuccess(request, fetcher, decodeOptions, fetched)
            val decoder = registry.decoders.firstOrNull { it.handles(fetched.source, fetched.mimeType) }
                ?: throw IllegalStateException("No decoder for ${fetched.mimeType}")
            listener.onDecodeStart(request, decoder, decodeOptions)
            // The decoder keeps unzipped animations in a directory named after the key.
            val fileKey = (key ?: data.toString()).encodeUtf8().md5().hex()
            // use closes the source after decoding, also when the decoder throws.
            val decoded = fetched.source.use { decoder.decode(it, fileKey, size, decodeOptions) }
            listener.onDecodeSuccess(request, decoder, decodeOptions, decoded)
            // Stored even with reuse off; reuse governs only reading the cache.
            if (useMemory) memoryCache.set(cacheKey!!, decoded.videoEntity, decoded.isSampled)
            val info = ResultMetadata.Info(key ?: "", fromMemory = false)
            listener.onSuccess(request, info)
            SvgaResult.Success(decoded.videoEntity, info)
        } catch (e: CancellationException) {
            listener.onCancel(request)
            throw e
        } catch (e: Throwable) {
            listener.onError(request, e)
            SvgaResult.Error(e)
        }
    }

    /** An address with a scheme is a Uri, a path from "/" a file, anything else an asset path. */
    private object StringMapper : Mapper<String, Uri> {
        override fun map(data: String): Uri = when {
            data.contains("://") -> Uri.parse(data)
            data.startsWith("/") -> Uri.fromFile(File(data))
            else -> Uri.parse("file:///android_asset/$data")
        }
    }

    /** Reads assets (file:///android_asset/...), files, content Uris and web addresses. */
    private class UriFetcher(private val callFactory: Call.Factory) : Fetcher<Uri> {

        /**
         * The whole Uri string is the key, so the same address with another query is another cache
         * entry.
         */
        override fun key(data: Uri): String = data.toString()

        override suspend fun fetch(data: Uri, size: Size, options: DecodeOptions): FetchResult {
            val context = options.context
            val path = data.path.orEmpty()
            val source: BufferedSource = when (data.scheme) {
                "file" -> if (path.startsWith("/android_asset/")) {
                    context.assets.open(path.removePrefix("/android_asset/")).source().buffer()
                } else {
                    File(path).source().buffer()
                }
                "http", "https" -> {
                    val response = callFactory.newCall(Request.Builder().url(data.toString()).build()).execute()
                    if (!response.isSuccessful) {
                        // Closed before throwing so the failed response's connection is released.
                        response.close()
                        throw IOException("HTTP ${response.code} for $data")
                    }
                    val body = response.body ?: throw IOException("Empty body for $data")
                    // The body's source stays open and is closed by the use in execute after
                    // decoding.
                    return FetchResult(body.source(), body.contentType()?.toString())
                }
                else -> context.contentResolver.openInputStream(data)?.source()?.buffer()
                    ?: throw IOException("Cannot open $data")
            }
            // Local sources carry no MIME type, so decoders are asked with null.
            return FetchResult(source, null)
        }
    }
}
