/*
 * Supplies the DNS-config URL by delegating to UrlProvider.buildDnsConfigUrl on every get() call.
 */
package i.j.d.network

import com.quavatro.ingkee.ikdnsoptimize.core.UrlFactory

object DefaultUrlFactory : UrlFactory {

    override fun get(): String {
        return UrlProvider.buildDnsConfigUrl()
    }
}
