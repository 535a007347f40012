/*
 * SvgaLoader loads SVGA animations, either synchronously through load or in the background through
 * enqueue. Builder collects optional settings. Its build method creates one reference cache and
 * shares it between the ref counter and the memory cache, then passes both to RealSvgaLoader.
 * Settings left null fall back to defaults at build time. The create function in the companion
 * object builds a loader with every default.
 */
package com.galleza.svgaplayer

import android.content.Context
import app.svga.pipeline.ComponentRegistry
import app.svga.pipeline.SvgaRequestListener
import svga.memory.RealWeakCache
import svga.memory.MemoryCacheStrategy
import app.svga.pipeline.memory.NoMemoryCache
import svga.refcount.RealVideoEntityRefCounter
import app.svga.pipeline.request.Options
import app.svga.pipeline.request.SvgaResult
import app.svga.pipeline.util.LazyCalls
import app.svga.pipeline.util.SvgaUtils
import com.galleza.svgaplayer.request.SVGARequest
import okhttp3.Call
import okhttp3.OkHttpClient

interface SvgaLoader {

  fun load(request: SVGARequest): SvgaResult

  /** Loads in the background and hands the animation to the request's view. */
  fun enqueue(request: SVGARequest)

  class Builder(context: Context) {

    private val applicationContext = context.applicationContext

    // Stays null unless setCallFactory or setOkHttpClient is called, in which case build uses
    // buildDefaultCallFactory instead.
    private var callFactory: Call.Factory? = null
    private var eventListenerFactory: SvgaRequestListener.ListenerFactory? = null
    private var bitmapPool: ComponentRegistry? = null
    private var options: Options = Options.DEFAULT
    // Derived from the device context; setPercent replaces it, and build turns it into a byte
    // size.
    private var percent: Double = SvgaUtils.defaultMemoryCachePercent(applicationContext)
    private var enableMemoryCache = true
    private var enableReuse = true
    private var useDecoderWrapper = true

    // OkHttpClient is itself a Call.Factory, so the initializer is handed straight to
    // setCallFactory.
    fun setOkHttpClient(initializer: () -> OkHttpClient): Builder {
      setCallFactory(initializer)
      return this
    }

    /**
     * Set the percent of memory to use for the memory cache.
     *
     * @param percent The percent of memory to use, in the range [0.0, 1.0].
     * @see build
     */
    fun setPercent(percent: Double) = apply {
      // Both bounds are inclusive: 0.0 and 1.0 pass, while 1.5 throws IllegalArgumentException and
      // leaves the earlier percent unchanged.
      require(percent in (0.0..1.0)) {
        "Percent must be in the range [0.0, 1.0]."
      }
      this.percent = percent
    }

    fun build(): SvgaLoader {
      // Computed at build time, so calling setPercent after build does not affect that loader;
      // toInt later truncates any fraction.
      val memoryCacheSize = SvgaUtils.calculateMemoryCacheSize(applicationContext, percent)

      // Both the ref counter and the memory cache share this weak cache.
      val referenceCache = if (useDecoderWrapper) RealWeakCache() else NoMemoryCache
      // The ref counter is created first because MemoryCacheStrategy.create takes it as an
      // argument together with the same reference cache.
      val refCounter = RealVideoEntityRefCounter(referenceCache, null)
      val memoryCache = MemoryCacheStrategy.create(
        referenceCache, refCounter, memoryCacheSize.toInt(), null
      )

      return RealSvgaLoader(
        applicationContext,
        options,
        refCounter,
        memoryCache,
        referenceCache,
        callFactory ?: buildDefaultCallFactory(),
        eventListenerFactory ?: SvgaRequestListener.ListenerFactory.NO_OP_FACTORY,
        bitmapPool ?: ComponentRegistry(),
        enableMemoryCache,
        enableReuse
      )
    }

    // The fallback client has only the default disk cache, without the interceptor, dispatcher or
    // timeouts that DefaultSVGALoaderFactory adds.
    private fun buildDefaultCallFactory(): Call.Factory {
      return LazyCalls.create {
        OkHttpClient.Builder()
          .cache(
            SvgaUtils.createDefaultCache(
              applicationContext
            )
          )
          .build()
      }
    }

    /**
     * @see setOkHttpClient
     */
    fun setCallFactory(initializer: () -> Call.Factory) = apply {
      // A later call replaces the previous factory, and so does a call to setOkHttpClient.
      callFactory = LazyCalls.create(initializer)
    }
  }

  companion object SvgaLoaderCreator {
    fun create(context: Context): SvgaLoader {
      return Builder(context).build()
    }
  }
}
