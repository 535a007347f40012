/*
 * Sends the calling-flow requests through AtomRequests: start, respond, wait-status check,
 * auto-call rejection, stop and tool closing. Apart from closeCallingTools and the callOrRespond
 * dispatcher, each function builds a request model and subscribes at once with a DefaultSubscriber
 * that carries a failure message. Each then returns a MutableLiveData that gets its value only
 * when a response arrives. On an error doOnNext does not run, so that LiveData stays empty.
 * Starting and responding also send tracking events with their own type codes.
 */
package app.link.call.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.model.ApiCallingCall
import com.galleza.moca.link.model.ApiCallingCheckWaitStatus
import com.galleza.moca.link.model.ApiCallingRejectAutoCall
import com.galleza.moca.link.model.ApiCallingRespCall
import com.galleza.moca.link.model.ApiCallingStopCall
import com.galleza.moca.link.model.ApiCloseCallingSingleModel
import com.galleza.moca.link.model.ApiCloseCallingSingleParam
import com.galleza.moca.link.model.BaseFailMsgBean
import com.galleza.moca.link.model.CallingCheckWaitStatusBean
import com.galleza.moca.link.track.LinkRequestTrack
import com.galleza.moca.link.track.LinkResponseTrack
import com.galleza.moca.logMessage
import com.quavatro.ingkee.network.http.DefaultSubscriber
import app.link.track.send
import app.response.JsonResponseHandler
import app.autotrack.log.Logger
import i.p.c.l.atom.AtomRequests
import app.platform.common.login.user.UserManager

object CallingRepository {

/**
 * Type 1 answers an incoming call through respondCall, which ignores targetId and path; any other
 * type starts a call with callId left empty.
 */
fun callOrRespond(
        respCode: Int, targetId: Int, type: Int, path: Int
): LiveData<JsonResponseHandler<BaseFailMsgBean>> {
    return if (type == 1) {
        respondCall(respCode, type)
    } else {
        startCall(targetId, type, path = path)
    }
}

fun startCall(
        targetId: Int,
        type: Int = 0,
        from: String = "",
        callId: String = "",
        path:Int = 0
): LiveData<JsonResponseHandler<BaseFailMsgBean>> {
    Logger.log("apiCallingCall targetId: $targetId, type=$type".logMessage())
    // Call type maps to a tracking type: 5 becomes 7, 0 becomes 2 and any other value becomes 5.
    // The event is sent only after a response, with its error code as the result.
    val trackType = when (type) {
        5 -> 7
        0 -> 2
        else -> 5
    }
    val call = ApiCallingCall().apply {
        this.call_id = callId
        this.target_uid = targetId
        this.call_type = type
        this.path = path
    }
    val handler = JsonResponseHandler(BaseFailMsgBean::class.java)
    val liveData = MutableLiveData<JsonResponseHandler<BaseFailMsgBean>>()
    AtomRequests.request(call, handler, null, 0)
        .doOnNext {
            liveData.value = it
            send(LinkRequestTrack(targetId, result = it.errorCode, type = trackType))
        }.subscribe(DefaultSubscriber("apiCallingCall targetId: $targetId fail"))
    return liveData
}

fun checkWaitStatus(targetUid: Int, type: Int = 0
): LiveData<JsonResponseHandler<CallingCheckWaitStatusBean>> {
    Logger.log("apiCallingCheckWaitStatus targetUid: $targetUid".logMessage())
    // Only type goes into the request; targetUid appears just in the log and failure messages.
    val status = ApiCallingCheckWaitStatus(type)
    val handler = JsonResponseHandler(CallingCheckWaitStatusBean::class.java)
    val liveData = MutableLiveData<JsonResponseHandler<CallingCheckWaitStatusBean>>()
    AtomRequests.request(status, handler, null, 0)
        .doOnNext {
            liveData.value = it
            // Each response overwrites the shared LinkAlertManager.callId, with an empty string
            // when the response has no call id.
            LinkAlertManager.callId = liveData.value?.data?.callId ?: ""
        }.subscribe(DefaultSubscriber("apiCallingCheckWaitStatus targetUid: $targetUid fail"))
    return liveData
}

fun rejectAutoCall(
    respUid: Int,
    callType: Int
): LiveData<JsonResponseHandler<Any>> {
    Logger.log("apiCallingRejectAutoCall:type=$respUid".logMessage())
    val call = ApiCallingRejectAutoCall().apply {
        this.resp_uid = respUid
        this.call_type = callType
    }
    val handler = JsonResponseHandler(Any::class.java)
    val liveData = MutableLiveData<JsonResponseHandler<Any>>()
    // Uses requestPost rather than request, unlike the call and response paths.
    AtomRequests.requestPost(call, handler, null, 0)
        .doOnNext {
            liveData.value = it
        }.subscribe(DefaultSubscriber("apiCallingRejectAutoCall fail"))
    return liveData
}

fun respondCall(
        respCode: Int, type: Int = 0, failMsg: String? = null
): LiveData<JsonResponseHandler<BaseFailMsgBean>> {
    Logger.log("apiCallingRespCall respCode: $respCode, type=$type".logMessage())
    // Type 5 is sent as call_type 1 and every other type as 0.
    val callType = when (type) {
        5 -> 1
        else -> 0
    }
    val call = ApiCallingRespCall().apply {
        // The responder is always the logged-in user.
        this.resp_uid = UserManager.ins().uid
        this.resp_code = respCode
        this.call_type = callType
        // With no message given, fail_msg keeps the model's default.
        if (failMsg != null) {
            this.fail_msg = failMsg
        }
    }
    val handler = JsonResponseHandler(BaseFailMsgBean::class.java)
    val liveData = MutableLiveData<JsonResponseHandler<BaseFailMsgBean>>()
    AtomRequests.request(call, handler, null, 0)
        .doOnNext {
            liveData.value = it
        }.subscribe(DefaultSubscriber("apiCallingRespCall respCode: $respCode fail"))
    // Unlike in startCall, this tracking event is sent right away, before any response, with
    // respCode as the result. Type 0 tracks as 2, type 1 as 5 and any other type as 1.
    val trackType = when (type) {
        0 -> 2
        1 -> 5
        else -> 1
    }
    send(LinkResponseTrack(result = respCode, type = trackType))
    return liveData
}

fun stopCall(
        type: Int
): LiveData<JsonResponseHandler<Any>> {
    Logger.log("apiCallingStopCall:type=$type".logMessage())
    val call = ApiCallingStopCall().apply {
        // The stopping uid is the logged-in user; the result is exposed but not tracked.
        uid = UserManager.ins().uid
        this.call_type = type
    }
    val handler = JsonResponseHandler(Any::class.java)
    val liveData = MutableLiveData<JsonResponseHandler<Any>>()
    AtomRequests.requestPost(call, handler, null, 0)
        .doOnNext {
            liveData.value = it
        }.subscribe(DefaultSubscriber("apiCallingStopCall fail"))
    return liveData
}

/**
 * The response is parsed into ApiCloseCallingSingleModel, but nothing reads it, and only the start
 * is logged.
 */
fun closeCallingTools() {
    Logger.logWithTag("VideoLinkOne2OneActivity", "apiCloseLiveTools-start")
    AtomRequests.requestPost(
        ApiCloseCallingSingleParam(),
        JsonResponseHandler(ApiCloseCallingSingleModel::class.java),
        null,
        0
    ).subscribe(DefaultSubscriber("apiCloseCallingSingle fail"))
}
}
