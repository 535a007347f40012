/*
 * Base for deep-link routes. Each subclass supplies a route name and an isEnabled value, and
 * handles a parsed uri by posting its outcome to the supplied MutableLiveData flag.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.urlcheck.UrlUtil

/*
 * @Description: 基类路由
 */
abstract class BaseRoute {

    val hosts: Array<String> = arrayOf("host", "Login", "sex", "info_complete", "auth")

    var routeNames: Array<String> = arrayOf("homepage")

    abstract val isEnabled: Boolean

    abstract val routeName: String

    abstract fun handleRoute(context: Context, inkeUri: Uri, extra: Any?, flag: MutableLiveData<Boolean>)

    //默认行为：以当前路由名构造uri并处理
    open fun openRoute(context: Context, extra: Any?) {
        // For routeName browser the uri is <tag>://app?pname=browser. openRoute keeps no reference
        // to the new flag, so the handler's outcome does not reach the caller.
        handleRoute(
            context,
            Uri.parse("${UrlUtil.tag}://app?pname=$routeName"),
            extra,
            flag = MutableLiveData<Boolean>()
        )
    }

}
