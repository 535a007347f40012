package lib.common.svga.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets one header on every response, replacing what the server sent under that name.
 */
class HeaderInterceptor(private val name: String, private val value: String) : Interceptor {
    /**
     * The header is set on the response the caller sees; the request goes out unchanged. header()
     * replaces every earlier value under the name.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder().header(name, value).build()
}
