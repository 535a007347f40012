package lib.common.svga.http

import com.quavatro.ingkee.ikdnsoptimize.core.InKeDns
import i.j.d.network.UrlProvider
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * The app's client settings for the SVGA downloads: the timeouts and proxy rule of
 * [UrlProvider.newClientBuilder], and the optimised DNS.
 */
object ClientConfigurer {

    fun applyTimeouts(builder: OkHttpClient.Builder) {
        // Connect waits 10 s; read and write each wait 20 s.
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
    }

    fun applyProxy(builder: OkHttpClient.Builder) {
        // The system proxy is used only while proxy logging is enabled; otherwise the client
        // connects directly.
        if (!UrlProvider.isProxyLogEnabled()) {
            builder.proxy(Proxy.NO_PROXY)
        }
    }

    fun applyDns(builder: OkHttpClient.Builder) {
        // The InKeDns instance resolves the hosts in place of the system resolver.
        builder.dns(InKeDns())
    }
}
