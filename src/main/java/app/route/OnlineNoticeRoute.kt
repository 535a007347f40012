/*
 * Opens the RecentlyLoginIntimacyActivity screen, calls UserOnlineNoticeHelper.startNow and sends
 * an OnlineNoticeClickTrack event. No query parameters are read, and the flag is always posted
 * true.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import com.galleza.moca.online.OnlineNoticeClickTrack
import android.content.Intent
import com.galleza.moca.online.RecentlyLoginIntimacyActivity
import com.galleza.moca.repository.online.UserOnlineNoticeHelper
import com.quavatro.ingkee.tracker.Trackers

/*
 * @Description: 上线通知
 */
class OnlineNoticeRoute : BaseRoute() {
    override val routeName: String
        get() = "onlinenotice"

    override val isEnabled: Boolean
        get() = true

    //ink://app?pname=onlinenotice
    //跳转到"上线通知列表"界面
    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        Logger.d("Route:进入跳转上线通知列表逻辑")
        // show online notice page
        // 打开“上线通知列表”
        context.startActivity(Intent(context, RecentlyLoginIntimacyActivity::class.java))
        UserOnlineNoticeHelper.startNow()
        Trackers.sendTrackData(OnlineNoticeClickTrack())
        flag.postValue(true)
    }

}
