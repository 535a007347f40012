/*
 * Sends a keep-alive request for a live room and slot through AtomRequests and returns a LiveData
 * that receives the HeartBeatBean response. On failure, the DefaultSubscriber gets a message
 * naming the room and slot, and the LiveData keeps no value. Each call makes its own request and
 * its own LiveData.
 */
package app.link.call.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.link.model.HeartBeatBean
import com.galleza.moca.link.model.HeartBeatRequest
import com.galleza.moca.logMessage
import com.quavatro.ingkee.network.http.DefaultSubscriber
import app.response.JsonResponseHandler
import app.autotrack.log.Logger
import i.p.c.l.atom.AtomRequests

object HeartBeatRepository {

fun heartBeat(
    liveId: String, slot: Int
): LiveData<JsonResponseHandler<HeartBeatBean>> {
    Logger.log("apiRoomLinkKeepAliveHttp liveId: $liveId, slot: $slot".logMessage())
    // The live id and slot are copied into the request model before it is sent.
    val request = HeartBeatRequest().also {
        it.liveid = liveId
        it.slot = slot
    }
    val handler = JsonResponseHandler(HeartBeatBean::class.java)
    val liveData = MutableLiveData<JsonResponseHandler<HeartBeatBean>>()
    AtomRequests.request(request, handler, null, 0)
        .doOnNext {
            liveData.value = it
        }.subscribe(DefaultSubscriber("apiRoomLinkKeepAliveHttp liveId: $liveId, slot: $slot fail"))
    return liveData
}
}
