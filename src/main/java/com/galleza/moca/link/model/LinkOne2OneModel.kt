/*
 * Holds the state of one one-to-one call and exposes it to the UI as LiveData: room id, slot, both
 * users, and the mute and speaker flags. bindCall fills the room fields and subscribes the sender.
 * enterSuccess marks entry and starts a one-second counter, and play sends a heartbeat and tracks
 * link stability. hangUp sends quit, unsubscribes and leaves before leave() tears down the
 * delegate, dispatcher, receiver and ticker. Incoming events pass through reportEvent, which can
 * drop those carrying another live id, and quit, mute and leave requests are skipped while live is
 * blank or "0".
 */
package com.galleza.moca.link.model

import com.galleza.moca.executeRequest
import com.galleza.moca.link.LinkUtils
import com.galleza.moca.link.service.Link
import com.galleza.moca.link.service.LinkDelegate
import com.galleza.moca.link.service.UserSimple
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.link.call.request.LinkInfoProvider
import app.link.call.request.LinkTrackCallback
import app.link.call.request.enterRoom
import app.link.call.request.HeartBeatRepository.heartBeat
import app.link.call.request.leaveRoom
import app.link.call.request.sendHeartBeat
import app.link.call.request.sendMute
import app.link.call.request.sendQuit
import app.link.view.LinkProgressController
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.json.JSONObject

class LinkOne2OneModel : LinkInfoProvider, LinkTrackCallback,
    LinkProgressController {

    override var slot: Int = 0

    private var taUser: UserSimple? = null
    private var myUser: UserSimple? = null


    private var muted: Boolean = false
    private var speakerOn: Boolean = false

    private var tickerChannel: ReceiveChannel<Unit>? = null

    private var lastValue: Int? = null

    /**
     * "0" means no room is bound yet; hangUp, setMuted and sendSlotUpdate test for it and for
     * blank before sending.
     */
    private var live: String = "0"

    private val unStability = MutableLiveData<Boolean>()

    /**
     * Starts at -1 so the first tick after entry makes it 0, and it then rises by one each second.
     */
    private val counter = MutableLiveData(-1)
    private val closeState = MutableLiveData(false)
    private val enterState = MutableLiveData(false)


    val delegate by lazy {
        LinkDelegate(this)
    }

    /**
     * Declared before init, so both exist when receiver.observe() runs at construction.
     */
    private val sender = PortSender(this)
    private val receiver = PortReceiver(this)

    /**
     * The quit goes out first, and the sender unsubscribes before leave() disconnects the delegate
     * and disposes the receiver.
     */
    fun hangUp() {
        sendSlotUpdate()
        sender.unsubscribe()
        if (live.isNotBlank() && live != "0") {
            leaveRoom(sender, live, userId)
        }
        leave()
    }

    /**
     * Links are replaced and then updated under id 0, and the mixer is muted whatever the muted
     * flag holds.
     */
    fun updateUsers(msg: CallLinkMessage) {
        delegate.replaceLinks(0L, msg.users)
        delegate.updateLinks(0L, msg.users)
        delegate.setMixerMute(true)
    }

    fun setMuted(isMuted: Boolean) {
        muted = isMuted
        delegate.setMixerMute(isMuted)
        // userId is narrowed to Int for this request.
        if (live.isNotBlank() && live != "0") sendMute(sender, live, userId.toInt(), isMuted)
    }

    fun sendSlotUpdate() {
        if (live.isNotBlank() && live != "0") sendQuit(sender, live, slot, userId)
    }

    init {
        receiver.observe()
    }

    fun release() {
        delegate.sendClear()
    }

    fun bindCall(msg: CallLinkMessage) {
        live = msg.live
        slot = msg.slot
        taUser = msg.getTaUser()
        myUser = msg.getMyUser()

        sender.subscribe()
        heartBeat(live, slot)
    }

    fun leave() {
        delegate.disconnect()
        LinkDispatcher.getInstance().dispose()
        receiver.dispose()
        tickerChannel?.cancel()
    }

    fun enterSuccess(msg: CallConnectMessage) {
        enterState.postValue(true)
        delegate.setMixerMute(muted)
        setSpeakerOn(speakerOn)

        // ticker(1000, 0) ticks at once and then every second; the first receive takes the
        // immediate tick, so the counter goes from -1 to 0 right away. Cancelling an earlier
        // ticker makes that loop's receive throw and end. This runs on the main dispatcher, so
        // counter.value can be set directly.
        MainScope().launch {
            tickerChannel?.cancel()
            tickerChannel = ticker(1000, 0)
            tickerChannel?.receive()
            while (true) {
                val value = counter.value ?: 0
                counter.value = value + 1
                tickerChannel?.receive()
            }
        }
    }

    fun resume() {
        delegate.sendClear()
    }

    override fun reportEvent(live: String, event: String, type: String, message: JSONObject) {
        // A null result is dropped without posting.
        val dispatched = LinkDispatcher.getInstance().dispatch(event, type, message)
        if (dispatched != null) {
            // When check() is true, a message for a different live id is logged and discarded;
            // otherwise it is posted.
            if (dispatched.check() && live != this.live) {
                Logger.d("LinkOne2OneViewModel.onMessageArrival():$live != ${this.live}, $event, $type, $message")
                return
            }
            LinkDispatcher.getInstance().post(dispatched)
        }
    }

    override fun pause() {
        enterRoom(sender, live, userId)
    }

    fun pause2() {
        delegate.sendRelease()
    }

    override fun play() {
        // Sends the heartbeat through the sender and also requests heartBeat for the same live and
        // slot.
        sendHeartBeat(sender, live, slot, userId)
        executeRequest(heartBeat(live, slot)) {
            if (it.isSuccess) {
                // Missing data counts as unstable, and the LiveData is written only on change so
                // observers see each state once.
                val stability = it.data?.isUnStability() ?: true
                if (stability != unStability.value) {
                    unStability.value = stability
                }
            } else if (it.errorCode == 2609) {
                // this error code ends the call
                LinkDispatcher.getInstance().post(EndMessage(it.errorMsg ?: ""))
            }
        }
    }

    override fun attachLink(link: Link, quality: Int) {
        // Quality for the logged-in user goes to selfEvents, and every other link's goes to
        // otherEvents.
        if (link.uid == UserManager.ins().uid) {
            selfEvents.postValue(quality)
        } else {
            otherEvents.postValue(quality)
        }
    }

    override fun detachLink(link: Link, quality: Int) {
        //do nothing
    }

    /**
     * position is used as a user id here: seekTo stores it and position() returns it.
     */
    override fun seekTo(position: Long) {
        userId = position
    }

    override fun position(): Long = userId

    override val liveId: String get() = live


    /**
     * Stays 0 until seekTo sets it; hangUp, pause, play and the mute and quit requests all send
     * it.
     */
    var userId = 0L

    fun setSpeakerOn(isSpeakerOn: Boolean) {
        speakerOn = isSpeakerOn
        delegate.setSpeakerOn(isSpeakerOn)
        LinkUtils.setSpeakerOn(isSpeakerOn)
    }

    fun getLastValue(): Int? {
        return lastValue
    }

    fun setLastValue(lastValue: Int?) {
        this.lastValue = lastValue
    }

    fun getEnterState(): MutableLiveData<Boolean> {
        return enterState
    }

    fun getCloseState(): MutableLiveData<Boolean> {
        return closeState
    }

    fun getCounter(): MutableLiveData<Int> {
        return counter
    }

    fun getTickerChannel(): ReceiveChannel<Unit>? {
        return tickerChannel
    }

    fun setTickerChannel(tickerChannel: ReceiveChannel<Unit>?) {
        this.tickerChannel = tickerChannel
    }

    fun getLive(): String {
        return live
    }

    fun getMyUser(): UserSimple? {
        return myUser
    }

    fun setMyUser(myUser: UserSimple?) {
        this.myUser = myUser
    }

    fun getTaUser(): UserSimple? {
        return taUser
    }

    fun setTaUser(taUser: UserSimple?) {
        this.taUser = taUser
    }

    private val selfEvents = MutableLiveData<Int>()
    private val otherEvents = MutableLiveData<Int>()

    fun getSelfEvents(): MutableLiveData<Int> {
        return selfEvents
    }

    fun getOtherEvents(): MutableLiveData<Int> {
        return otherEvents
    }

    fun getUnStability(): MutableLiveData<Boolean> {
        return unStability
    }
}
