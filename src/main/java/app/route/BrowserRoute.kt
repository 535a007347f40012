/*
 * Opens a url carried in a deep link in an outside app, through a system chooser. The url comes
 * from the url query parameter and is passed through WebKitParam with need_atom, which defaults to
 * false. It then gets the from parameter appended when it has none. The flag is posted true in
 * every outcome, even when the url is blank, no app can open it, or an exception was caught and
 * logged.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import com.galleza.moca.R
import com.galleza.moca.toLogMessage
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

/*
 * @Description: 调用外部浏览器
 */
class BrowserRoute : BaseRoute() {

    override val isEnabled: Boolean
        get() = true

    override val routeName: String
        get() = "browser"

    //ink://app?pname=browser&from=share&url=xxxxxx
    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        try {
            Logger.d("uri = $inkeUri".toLogMessage())
            val url = inkeUri.getQueryParameter("url") ?: ""
            if (url.isNotBlank()) {
                val needAtom = inkeUri.getBooleanQueryParameter("need_atom", false)
                var urlTagged = WebKitParam(url, needAtom).url
                //是否含有埋点url
                val from = inkeUri.getQueryParameter("from") ?: ""

                // Example: a url ending in x?y=1 with from=share ends in x?y=1&from=share, and one
                // ending in x becomes x?from=share. A url already holding from= keeps its own
                // value.
                if (!urlTagged.contains("from=") && from.isNotBlank()) {
                    urlTagged += if (urlTagged.contains("?")) "&from=$from" else "?from=$from"
                }

                Logger.logWithTag("BrowserRoute", "url:$urlTagged")

                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(urlTagged)
                // resolveActivity is checked before startActivity, so with no app able to view the
                // url a toast is shown instead of starting anything.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(
                        Intent.createChooser(
                            intent,
                            GlobalContext.getString(R.string.user_open_with)
                        )
                    )
                } else {
                    ToastUtil.showToastShort(GlobalContext.getString(R.string.user_url_nopageload))
                }
            }
        } catch (e: Exception) {
            Logger.logWithTag("BrowserRoute", e.message)
        }
        flag.postValue(true)
    }

}
