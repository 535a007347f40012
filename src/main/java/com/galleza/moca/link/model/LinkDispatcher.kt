/*
 * Turns incoming connection events into typed LinkMessage objects and fans them out to subscribers
 * over an RxJava bus. dispatch builds a key from event and type, looks up the message class and
 * parses the JSON with Gson. post then pushes the result to the bus; in sticky mode it also caches
 * the latest message per class so that observe can replay it to late subscribers. The shared
 * getInstance dispatcher is sticky, and toast messages posted while anyone observes are also shown
 * on the main thread.
 */
package com.galleza.moca.link.model

import android.annotation.SuppressLint
import app.autotrack.log.Logger.d
import app.ui.toast.ToastUtil
import com.galleza.moca.objectbox.util.getGson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject
import java.util.concurrent.ConcurrentHashMap

/**
 * When sticky is true, post keeps the last message of each concrete class for replay by observe.
 */
@SuppressLint("AutoDispose")
class LinkDispatcher(private var sticky: Boolean = false) {

    /**
     * SerializedSubject makes onNext calls from several threads safe; PublishSubject delivers only
     * to subscribers present at emission time.
     */
    private val bus: Subject<LinkMessage, LinkMessage> by lazy {
        SerializedSubject(PublishSubject.create<LinkMessage>())
    }

    /**
     * The sticky cache is keyed by the exact runtime class, so a newer message replaces the older
     * one of the same class.
     */
    private val map:ConcurrentHashMap<Class<out LinkMessage>, LinkMessage> by lazy {
        ConcurrentHashMap<Class<out LinkMessage>, LinkMessage>()
    }

    private fun checkGlobalMessage(message: LinkMessage) {
        // Toasts are shown only when someone is observing the bus; blank content is skipped.
        if(!bus.hasObservers()) {
            return
        }
        if(message is LinkToastMessage) {
            message.content.let {
                if (it.isNotBlank()) {
                    MainScope().launch {
                        ToastUtil.showToastShort(it)
                    }
                }
            }
        }
    }

    fun dispose() {
        d("LinkDispatcher.dispose()")
        // Only the sticky cache is cleared; the bus and its existing subscriptions stay active.
        map.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: LinkMessage> observe(clazz: Class<T>): Observable<T> {
        // ofType also passes subclasses of clazz, but the sticky replay below matches only the
        // exact class key.
        var observable = bus.ofType(clazz)
        // In sticky mode the last posted message of this class is replayed to the new subscriber
        if (sticky && map.containsKey(clazz)) {
            // The cached value is read when the result is subscribed, not when observe is called,
            // and the replay stream never completes.
            observable = observable.mergeWith(Observable.create<T> {
                val msg = clazz.cast(map[clazz])
                it.onNext(msg)
            })
        }
        return observable
    }

    fun observeAny(vararg clazz: Class<out LinkMessage>): Observable<out LinkMessage> {
        // With no classes the stream completes at once without emitting.
        return if(clazz.isEmpty()) {
            Observable.empty()
        } else {
            if(clazz.size == 1) {
                observe(clazz[0])
            } else {
                val observables = clazz.mapTo(ArrayList(clazz.size)) {
                    observe(it)
                }
                // Several classes are merged into one stream, with buffering when downstream is
                // slower.
                Observable.merge(observables).onBackpressureBuffer()
            }
        }
    }

    /**
     * Keys come from keyOf, e.g. event "s.m" with type "call.info" gives "s.m(call.info)", while a
     * bare "s.m" maps to EventOnlyMessage.
     */
    private val messageClasses = mapOf(
        keyOf("s.m") to EventOnlyMessage::class.java,
        keyOf("s.m", "common.toast") to LinkToastMessage::class.java,
        keyOf("s.m", "common.alert") to LinkAlertMessage::class.java,
        keyOf("c.jr") to EnterRoomMessage::class.java,
        keyOf("s.m", "call.info") to CallLinkMessage::class.java,
        keyOf("s.m", "call.linked") to CallConnectMessage::class.java,
        keyOf("s.m", "call.reject") to CallRefuseMessage::class.java,
        keyOf("s.m", "call.cancel") to CallCancelMessage::class.java,
        keyOf("s.m", "call.timeout") to CallTimeoutMessage::class.java,
        keyOf("s.pb", "hl_users") to LinkChangeMessage::class.java,
        keyOf("s.d", "call") to EndMessage::class.java,

        keyOf("s.m", "video.call.reject") to VideoCallRefuseMessage::class.java,
        keyOf("s.m", "video.call.cancel") to VideoCallCancelMessage::class.java,
        keyOf("s.m", "video.call.timeout") to VideoCallTimeoutMessage::class.java,
        keyOf("s.m", "video.call.info") to VideoCallLinkMessage::class.java,
        keyOf("s.m", "video.call.linked") to VideoCallConnectMessage::class.java,
        keyOf("s.pb", "video.hl_users") to VideoLinkChangeMessage::class.java,
        keyOf("s.d", "video.call") to VideoEndMessage::class.java,

        keyOf("s.m", "call.random.succ") to CallMatchedMessage::class.java,
        keyOf("s.m", "call.refresh.balance") to LinkFeeDeductionMessage::class.java,
        keyOf("s.m", "call.notify.balance") to LinkNotifyBalanceMessage::class.java
    )

    // Key format: "event" or "event(type)"
    private fun keyOf(event: String, type: String = ""): String {
        // A blank or whitespace-only type yields the bare event key.
        return if(type.isNotBlank()) {
            "$event($type)"
        } else {
            event
        }
    }

    fun dispatch(event: String, type: String, message: JSONObject): LinkMessage? {
        d("LinkDispatcher.dispatch():event = $event, type = $type, message = $message")
        if(event.isBlank()) {
            return null
        }
        val key = keyOf(event, type)
        // Unknown keys yield null; e.g. event "s.d" with type "call" gives "s.d(call)" and parses
        // as EndMessage.
        messageClasses[key]?.let {
            val msg = getGson().fromJson(message.toString(), it) ?: return null
            // event is transient, so Gson never fills it and it is set here.
            msg.event = event
            d("LinkDispatcher.dispatch():event = $event, type = $type, msg = $msg")
            return msg
        }
        return null
    }

    fun post(msg: LinkMessage) {
        d("LinkDispatcher.post():msg = $msg")
        if(sticky) {
            map[msg::class.java] = msg
        }
        // With no observers the message is not emitted; in non-sticky mode it is then lost.
        if(bus.hasObservers()) {
            bus.onNext(msg)
        }
        checkGlobalMessage(msg)
    }

    companion object {
        /**
         * Lazily created sticky dispatcher shared by all getInstance callers.
         */
        private val one:LinkDispatcher by lazy { LinkDispatcher(true) }
        fun getInstance() = one
    }
}
