/*
 * Keeps the current room id and the latest match as LiveData, and moves link traffic between the
 * room and the UI. The link layer calls reportEvent, which turns each raw event into a LinkMessage
 * on the shared LinkDispatcher. startMatching enters the room, starts connReceiver, subscribes to
 * VideoCallLinkMessage and CallMatchedMessage, and then starts connSender. Incoming messages reach
 * onLinkMessage, which either replaces the room id or publishes the matched user and sets
 * matchedState to true. stopMatching undoes this setup, and onCleared calls it without leaving the
 * room.
 */
package com.galleza.moca.match

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.autotrack.log.Logger
import app.link.call.request.LinkInfoProvider
import app.link.call.request.LinkTrackCallback
import app.link.call.request.enterRoom
import app.link.call.request.leaveRoom
import app.link.call.request.notifyRandomMatchSuccess
import com.galleza.moca.link.model.CallMatchedMessage
import com.galleza.moca.link.model.LinkDispatcher
import com.galleza.moca.link.model.LinkMessage
import com.galleza.moca.link.model.PortReceiver
import com.galleza.moca.link.model.PortSender
import com.galleza.moca.link.model.VideoCallLinkMessage
import com.quavatro.ingkee.network.http.DefaultSubscriber
import org.json.JSONObject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicLong

class MatchViewModel : ViewModel(), LinkTrackCallback, LinkInfoProvider {

    val matchedState by lazy { MutableLiveData<Boolean>() }

    val liveIdData = MutableLiveData("")
    override val liveId: String get() = liveIdData.value ?: ""

    private val matchType = MutableLiveData(-1)
    override val slot: Int get() = matchType.value ?: -1

    val matchedUser by lazy { MutableLiveData<CallMatchedMessage>() }

    private val sequence = AtomicLong(0)

    private var subscription:Subscription? = null

    private val connSender by lazy { PortSender(this) }

    private val connReceiver by lazy { PortReceiver(this) }

    override fun reportEvent(live: String, event: String, type: String, message: JSONObject) {
        // Events the dispatcher cannot map are dropped. A message whose check() is false is posted
        // whatever its room; otherwise it is posted only when live equals the current liveId.
        val linkMessage = LinkDispatcher.getInstance().dispatch(event, type, message) ?: return

        Logger.d("MatchViewModel.onMessageArrival():$live != ${liveId}, $event, $type, $message")

        if (linkMessage.check().not() || live == liveId) {
            LinkDispatcher.getInstance().post(linkMessage)
        }
    }

    fun join() {
        val liveId = this.liveId

        // Enters at most once: the first call sends sequence 0 and raises it to 1, so every later
        // call returns here, including one made after a leave. Both "0" and an empty id mean there
        // is no room.
        if (sequence.get() > 0 || liveId == "0" || liveId.isEmpty()) {
            return
        }

        enterRoom(connSender, liveId, sequence.getAndIncrement())
        notifyRandomMatchSuccess(connSender, 0L)
    }

    fun leave() {
        val liveId = this.liveId

        if (liveId == "0" || liveId.isEmpty()) {
            return
        }

        // Takes the next sequence number, so a leave after a join sends 1.
        leaveRoom(connSender, liveId, sequence.getAndIncrement())
    }

    fun onLinkMessage(message: LinkMessage) {
        when (message) {
            is VideoCallLinkMessage -> liveIdData.value = message.live
            is CallMatchedMessage -> {
                matchedUser.value = message
                matchedState.value = true
            }
        }
    }

    fun startMatching() {
        if (liveId == "0" || liveId.isEmpty()) {
            Logger.k("MatchViewModel, liveId is null or empty return")
            return
        }
        join()

        LinkDispatcher.getInstance().dispose()

        connReceiver.observe()
        // Delivery moves to the main thread because onLinkMessage sets LiveData values directly.
        subscription = LinkDispatcher.getInstance().observeAny(VideoCallLinkMessage::class.java, CallMatchedMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { if (it != null) onLinkMessage(it) }
            .subscribe(DefaultSubscriber("subscribe link message error."))
        // The sender starts only after the receiver and the dispatcher subscription are in place.
        connSender.subscribe()
    }

    fun stopMatching(isLeave: Boolean) {
        if (isLeave) {
            leave()
        }
        connReceiver.dispose()
        subscription?.unsubscribe()
    }

    override fun onCleared() {
        // Passes false, so clearing the ViewModel stops listening but does not leave the room.
        stopMatching(false)
        super.onCleared()
    }
}
