/*
 * Builds an SvgaLoader that sizes its memory cache at 0.5 through setPercent. It supplies an
 * OkHttpClient with the default disk cache, shared timeout, proxy and DNS settings, and a network
 * interceptor that sets a Cache-Control header.
 */
package com.galleza.svgaplayer

import android.content.Context
import app.svga.pipeline.SvgaLoaderFactory
import lib.common.svga.http.ClientConfigurer
import lib.common.svga.http.HeaderInterceptor
import app.svga.pipeline.util.SvgaUtils
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class DefaultSVGALoaderFactory(
  private val context: Context
) : SvgaLoaderFactory {

  override fun createLoader() = SvgaLoader.Builder(context)
    .setPercent(0.5)
    .setOkHttpClient {

      val cache =
        SvgaUtils.createDefaultCache(context)
      val cacheControl =
        HeaderInterceptor(
          "Cache-Control",
          "max-age=31536000,public"
        )

      val dispatcher = Dispatcher().apply {
        // The per-host limit is raised to the dispatcher's overall request limit, so requests to
        // one host can use every concurrent slot.
        maxRequestsPerHost = maxRequests
      }

      val builder =
        OkHttpClient.Builder()
          .cache(cache)
          .dispatcher(dispatcher)

      ClientConfigurer.applyTimeouts(builder)
      ClientConfigurer.applyProxy(builder)
      ClientConfigurer.applyDns(builder)

      // As a network interceptor it runs only for requests that reach the network, not for
      // responses served from the OkHttp cache.
      builder
        .addNetworkInterceptor(cacheControl)
        .build()
    }
    .build()
}
