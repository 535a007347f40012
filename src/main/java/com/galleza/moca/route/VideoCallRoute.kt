/*
 * Handles the "videocall" route by checking whether the user id in the "other" parameter has a
 * waiting call. When there is none and no one-to-one video link is active, it reroutes to that
 * user's message list through MessageListRoute. The check runs asynchronously, so the flag reports
 * true before its response arrives.
 */
package com.galleza.moca.route

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.link.call.request.CallingRepository
import app.route.BaseRoute
import com.galleza.moca.RouterComponent
import com.galleza.moca.formatLog
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.onResponse
import androidx.lifecycle.MutableLiveData

class VideoCallRoute : BaseRoute() {

    override val routeName: String get() {
        return "videocall"
    }

    override val isEnabled: Boolean get() {
        return true
    }

    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        Logger.d(formatLog("uri = $inkeUri"))
        val inkeUserIdStr  = inkeUri.getQueryParameter("other") ?: ""
        // Only a non-blank, all-digit "other" value that fits in an Int is acted on; anything else
        // skips the check but still reports success below.
        val other = inkeUserIdStr.toIntOrNull()
        if (inkeUserIdStr.isNotBlank() && TextUtils.isDigitsOnly(inkeUserIdStr) && other != null) {
            CallingRepository.checkWaitStatus(other)
                .onResponse {
                    // A failed response ends the callback without rerouting, and null data does
                    // the same through the safe call below.
                    if (!it.isSuccess) {
                        return@onResponse
                    }
                    it.data?.run {
                        val hasCall = hasCall()
                        val isLinking = VideoLinkOne2OneActivity.isLinking()
                        Logger.d(formatLog("hasCall=$hasCall, linking=$isLinking"))
                        // hasCall and isLinking are read again here rather than taken from the
                        // logged values, so the decision uses the state at this moment.
                        if (!this.hasCall() && !VideoLinkOne2OneActivity.isLinking()) {
                            // Routes from the application context to the URI from
                            // MessageListRoute.buildUrl; for example, other=42 opens the message
                            // list for peer 42.
                            RouterComponent.routeFromApplication(GlobalContext.getApplication(), MessageListRoute.buildUrl(other))
                        }
                    }
                }
        }
        flag.postValue(true)
    }
}
