/*
 * Opens a link's url query parameter in InKeWebActivity, but only when it is an http URL whose
 * host equals the host of the configured H5_HOST. A from parameter is appended to the url when the
 * url lacks one.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import app.base.core.config.AppConfig
import app.urlcheck.UrlUtil
import com.galleza.moca.toLogMessage
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

/*
 * @Description: 应用内打开网页
 */
class WebRoute : BaseRoute() {

    override val routeName: String
        get() = "web"

    override val isEnabled: Boolean
        get() = true

    //ink://app?pname=web&url=xxxxxx
    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        Logger.d("uri = $inkeUri".toLogMessage())
        val url = inkeUri.getQueryParameter("url") ?: ""
        // Only the app's own pages (the domain list's H5_HOST) open here: the page gets the session's parameters.
        val ownHost = Uri.parse(AppConfig.getValue("H5_HOST") ?: "").host
        // A missing H5_HOST parses to a null host, so every url is rejected.
        if (url.isNotBlank() && UrlUtil.isHttpUrl(url) && ownHost != null && Uri.parse(url).host == ownHost) {
            val from = inkeUri.getQueryParameter("from") ?: ""
            val webKitParam = WebKitParam(url, true)

            val urlTagged = webKitParam.url
            if (!urlTagged.contains("from=") && from.isNotBlank()) {
                webKitParam.url = webKitParam.url + "&from=" + from
            }
            InKeWebActivity.openLinkNoLimit(context, webKitParam)
        }
        // Posted whether or not the page opened, so observers of flag get true either way.
        flag.postValue(true)
    }
}
