package i.j.d.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The map is read per request, so each call picks up the current values.
 */
class QueryParamInterceptor(private val getAtomMap: () -> Map<String, Any?>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val url = req.url
        val urlBuilder = url.newBuilder()
        // append every provided entry as a query parameter, null values as empty strings
        getAtomMap().forEach { (k, v) ->
            val value = v?.toString() ?: ""
            // addQueryParameter appends, so a key already in the URL gets a second value rather
            // than being replaced.
            urlBuilder.addQueryParameter(k, value)
        }
        val newUrl = urlBuilder.build()
        val newReq = req.newBuilder().url(newUrl).build()
        return chain.proceed(newReq)
    }
}
