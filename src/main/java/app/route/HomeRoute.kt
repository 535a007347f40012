/*
 * Launches the home screen, passing the card_id query parameter as the tab type. openRoute first
 * scans the task list from getRunningTasks(5), logging each entry. It builds and handles the
 * homepage uri only when no listed task has HomeActivity as its base activity.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import com.galleza.moca.HomeActivity
import com.galleza.moca.getRunningTasks
import com.galleza.moca.toLogMessage

/*
 * @Description: Handle open with Home Page.
 */
class HomeRoute : BaseRoute() {

    /**
     * Empties the inherited routeNames default, which holds the same homepage name this route
     * reports.
     */
    init {
        routeNames = arrayOf()
    }

    override val isEnabled: Boolean
        get() = true

    override val routeName: String
        get() = "homepage"

    override fun openRoute(context: Context, extra: Any?) {
        val topActivity = getRunningTasks(5)
        var hasHomeActivity = false
        topActivity?.let {
            for (info in it) {
                Logger.d("后台栈 topActivity: ${info.topActivity}, runningNum: ${info.numRunning}, baseActivity: ${info.baseActivity}".toLogMessage())
                info.baseActivity?.let { activity ->
                    if (activity.className == HomeActivity::class.java.name) {
                        hasHomeActivity = true
                    }
                }
            }
        }

        //栈中已有首页时不做处理
        if (topActivity.isNullOrEmpty() || !hasHomeActivity) {
            Logger.d("后台栈 <1 || 栈中不存在首页 先启动首页".toLogMessage())
            super.openRoute(context, extra)
        }
    }

    //ink://app?pname=homepage&card_id=xxxx
    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        Logger.d("进入跳转首页逻辑".toLogMessage())
        val cardId: String? = inkeUri.getQueryParameter("card_id")

        HomeActivity.HomeLauncher(context = context, homeTabType = cardId).launch()
        flag.postValue(true)
    }
}
