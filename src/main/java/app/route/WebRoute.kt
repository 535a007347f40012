package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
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
        if (url.isNotBlank()) {
            val from = inkeUri.getQueryParameter("from") ?: ""
            // Passes true as the second WebKitParam argument, where BrowserRoute reads need_atom
            // instead.
            val webKitParam = WebKitParam(url, true)

            val urlTagged = webKitParam.url
            // Adds from only when the tagged url has no from= and from is given. The flag is
            // posted true even for a blank url.
            if (!urlTagged.contains("from=") && from.isNotBlank()) {
                webKitParam.url = webKitParam.url + "&from=" + from
            }
            InKeWebActivity.openLinkNoLimit(context, webKitParam)
        }
        flag.postValue(true)
    }
}
