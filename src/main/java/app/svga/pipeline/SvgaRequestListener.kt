/*
 * Defines per-request callbacks for the SVGA loading pipeline, covering start, mapping, fetching,
 * decoding, size resolution, cancellation and the final success or error, each with an empty
 * default body so an implementer overrides only what it needs. ListenerFactory hands out a
 * listener for each SVGARequest; wrap builds a factory that returns the same listener for every
 * request, and NO_OP_FACTORY wraps the do-nothing NO_OP_LISTENER.
 */
package app.svga.pipeline

import app.svga.pipeline.decode.DecodeResult
import app.svga.pipeline.decode.Decoder
import app.svga.pipeline.decode.Options
import app.svga.pipeline.fetch.FetchResult
import app.svga.pipeline.fetch.Fetcher
import app.svga.pipeline.result.ResultMetadata
import com.galleza.svgaplayer.request.SVGARequest
import com.galleza.svgaplayer.size.Size

internal interface SvgaRequestListener : SVGARequest.Listener {

    override fun onStart(request: SVGARequest) {}
    fun onMapStart(request: SVGARequest, input: Any) {}
    fun onMapEnd(request: SVGARequest, output: Any) {}
    fun onFetchStart(request: SVGARequest, fetcher: Fetcher<*>, options: Options) {}
    override fun onCancel(request: SVGARequest) {}
    fun onFetchSuccess(request: SVGARequest, fetcher: Fetcher<*>, options: Options, result: FetchResult) {}
    fun onDecodeStart(request: SVGARequest, decoder: Decoder, options: Options) {}
    fun onDecodeSuccess(request: SVGARequest, decoder: Decoder, options: Options, result: DecodeResult) {}
    fun onSizeResolved(request: SVGARequest, size: Size) {}
    override fun onSuccess(request: SVGARequest, metadata: ResultMetadata.Info) {}
    override fun onError(request: SVGARequest, throwable: Throwable) {}
    fun onCancel2(request: SVGARequest) {}

    interface ListenerFactory {

        fun createListener(request: SVGARequest): SvgaRequestListener

        companion object {
            @JvmField
            val NO_OP_FACTORY: ListenerFactory = wrap(NO_OP_LISTENER)

            /**
             * Every createListener call on the result returns this one instance, so a single
             * listener receives events from all requests and must tell them apart by the request
             * argument.
             */
            fun wrap(listener: SvgaRequestListener): ListenerFactory {
                return ConstantListenerFactory(listener)
            }

            private class ConstantListenerFactory(private val listener: SvgaRequestListener) : ListenerFactory {
                override fun createListener(request: SVGARequest): SvgaRequestListener {
                    return listener
                }
            }
        }
    }

    companion object {
        /**
         * Shared instance; DefaultSvgaRequestListener keeps every default, so it ignores all
         * events.
         */
        @JvmField
        val NO_OP_LISTENER: SvgaRequestListener = DefaultSvgaRequestListener()
    }
}
