/*
 * Wraps the appeal-check and user-status requests as LiveData. Each function logs, sends its
 * request through AtomRequests and returns a MutableLiveData that stays empty until the response
 * handler is emitted. On error nothing is set, and the DefaultSubscriber gets the failure along
 * with its message. AccountStatus only forwards to the top-level functions.
 */
package app.startup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.response.JsonResponseHandler
import com.galleza.moca.fromStackTrace
import com.galleza.moca.login.ApiCommonAppealCheck
import com.galleza.moca.login.ApiCommonAppealCheckBean
import com.galleza.moca.login.ApiUserStatus
import com.galleza.moca.login.ApiUserStatusBean
import com.quavatro.ingkee.network.http.DefaultSubscriber
import rx.functions.Action1
import app.autotrack.log.Logger
import i.p.c.l.atom.AtomRequests

fun fetchAppealStatus(status: Int): LiveData<JsonResponseHandler<ApiCommonAppealCheckBean>> {
    Logger.d(fromStackTrace("checkAppealStatus"))
    val request = ApiCommonAppealCheck(status)
    val response = JsonResponseHandler(ApiCommonAppealCheckBean::class.java)
    // Returned before the request completes; observers get a value only once the response arrives.
    val result = MutableLiveData<JsonResponseHandler<ApiCommonAppealCheckBean>>()
    AtomRequests.request(request, response, null, 0.toByte())
        .doOnNext(object : Action1<JsonResponseHandler<ApiCommonAppealCheckBean>> {
            override fun call(t: JsonResponseHandler<ApiCommonAppealCheckBean>?) {
                // LiveData.setValue must run on the main thread, so the emission has to arrive
                // there; on error this is never called.
                result.setValue(t)
            }
        })
        .subscribe(DefaultSubscriber("checkAppealStatus fail"))
    return result
}

fun fetchLoginStatus(status: Int): LiveData<JsonResponseHandler<ApiUserStatusBean>> {
    Logger.d(fromStackTrace("loginStatus"))
    val request = ApiUserStatus(status)
    val response = JsonResponseHandler(ApiUserStatusBean::class.java)
    val result = MutableLiveData<JsonResponseHandler<ApiUserStatusBean>>()
    // Same flow as fetchAppealStatus, with the user-status request and bean type.
    AtomRequests.request(request, response, null, 0.toByte())
        .doOnNext(object : Action1<JsonResponseHandler<ApiUserStatusBean>> {
            override fun call(t: JsonResponseHandler<ApiUserStatusBean>?) {
                result.setValue(t)
            }
        })
        .subscribe(DefaultSubscriber("loginStatus fail"))
    return result
}

object AccountStatus {
    /**
     * Fully qualified so the call reaches the top-level function instead of recursing into this
     * member.
     */
    fun fetchAppealStatus(status: Int) = app.startup.fetchAppealStatus(status)

    fun fetchLoginStatus(status: Int) = app.startup.fetchLoginStatus(status)
}
