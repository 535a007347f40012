/*
 * Takes JSON messages from the long connection and runs them through an Rx chain that parses,
 * filters, splits and reports them. observe registers this listener and subscribes the chain to
 * channel, while onMessage pushes every non-null message into channel. The chain runs on the
 * computation scheduler. Each message becomes a LinkEvent, and it is dropped if it has no event
 * name or is aimed at another room or user. Each remaining event is split into one
 * LinkEventWithType per entry of its array, and each entry is handed to config's reportEvent. The
 * subscription is kept in composite, which dispose clears.
 */
package com.galleza.moca.link.model

import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.util.collect.Optional
import app.conn.facade.ConnectionFacade
import app.sdk.conn.channel.msg.Listener
import app.link.call.request.LinkTrackCallback
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.tencent.bugly.crashreport.CrashReport
import org.json.JSONArray
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject
import rx.subscriptions.CompositeSubscription

class PortReceiver(val config: LinkTrackCallback? = null) : Listener {
    /**
     * Wrapped in SerializedSubject so that onMessage may be called from several threads while
     * onNext calls still reach subscribers one at a time, as Rx requires.
     */
    val channel: Subject<JSONObject, JSONObject> by lazy { SerializedSubject(PublishSubject.create<JSONObject>()) }

    val composite by lazy { CompositeSubscription() }

    override fun onMessage(msg: JSONObject?) {
        Logger.d("PortReceiver.onNewMsg():$msg")
        msg?.run {
            try {
                // Any exception thrown while emitting is swallowed, so a failing message never
                // propagates back to the connection's caller.
                channel.onNext(this)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    internal fun dispose() {
        Logger.d("PortReceiver.dispose()")
        composite.clear()
        ConnectionFacade.addListener(this)
    }

    internal fun observe() {
        Logger.d("PortReceiver.observe()")
        ConnectionFacade.subscribe("*", "*", this@PortReceiver)
        // A PublishSubject does not replay, so messages that arrive before this subscription are
        // never seen, and each call to observe adds one more chain to composite.
        val disposable = channel
            .ofType(JSONObject::class.java)
            .onBackpressureBuffer()
            .observeOn(Schedulers.computation()) // thread switch
            .doOnError(ObserveErrorAction)
            .map(LinkEventParser)
            .filter(object : Func1<LinkEvent, Boolean> {
                override fun call(rec: LinkEvent): Boolean {
                    Logger.d("PortReceiver.event filter: now = ${rec.event}")  // 事件名称过滤
                    // Messages without a "b" object get an empty name in LinkEventParser and are
                    // dropped here.
                    if (rec.event.isBlank()) return false

                    // A null config or a blank liveId becomes "0", which turns room filtering off.
                    val liveId = config?.liveId?.takeUnless { it.isBlank() } ?: "0"
                    Logger.d("PortReceiver.live id filter: now = $liveId, receive = ${rec.live}")// 房间id过滤
                    // Example: the current room is "123", so a message for "456" is dropped, but
                    // one for "0" passes in any room.
                    if (liveId != "0" && rec.live != "0" && rec.live != liveId) return false

                    Logger.d("PortReceiver.user id filter: dest = ${rec.dest}, now = ${UserManager.ins().uid}, receive = ${rec.user}")
                    val uid = UserManager.ins().uid
                    // Trace with uid 7: dest 2 with user 5 is kept; dest 1 with user 5 is dropped
                    // because it targets someone else; dest 3 with user 7 is dropped, which
                    // excludes the sender itself; user 0 is always kept.
                    when {
                        rec.dest == 2 && rec.user > 0 -> {
                            return true
                        }
                        rec.dest != 3 && rec.user > 0 && rec.user != uid -> {
                            return false
                        }
                        rec.dest == 3 && rec.user == uid -> {
                            return false
                        }
                        else -> return true
                    }
                }
            })
            .flatMap(LinkEventFlatMapper)
            .doOnNext(object : Action1<LinkEventWithType> {
                override fun call(rec: LinkEventWithType) {
                    Logger.d("PortReceiver.dispatch():$rec")
                    rec.run {
                        // With a null config the chain still runs but nothing is reported.
                        config?.reportEvent(live, event, type, json)
                    }
                }
            })
            .subscribe(DefaultSubscriber("dispatch message error."))
        composite.add(disposable)
    }

    private object ObserveErrorAction : Action1<Throwable> {
        override fun call(err: Throwable?) {
            Logger.d("PortReceiver.observe error:$err")
            CrashReport.postCatchedException(Exception("dispatch message error.", err))
        }
    }

    private object LinkEventParser : Func1<JSONObject, LinkEvent> {
        override fun call(item: JSONObject): LinkEvent {

            val live = item.optString("liveid", "0")
            val dest = item.optInt("dest")
            // If "b" is missing, the Optional falls back to an empty name, which the filter
            // rejects.
            val name = Optional.ofNullable(item.optJSONObject("b")).map(EventNameSelector).orElse("") as String

            val user = item.optInt("userid", 0)
            val from = item.optString("from", "")
            val tp = item.optString("tp", "")
            // Without an "ms" array, a one-entry array holding only "from" is built; if "from" is
            // blank as well, the array is empty and the event produces nothing downstream.
            val array = item.optJSONArray("ms") ?: JSONArray().also { arr ->
                if (from.isBlank().not()) {
                    arr.put(JSONObject().put("from", from))
                }
            }

            // A blank "liveid" is normalised to "0", the same value that means no room in the
            // filter.
            return LinkEvent(if (live.isBlank()) "0" else live, dest, name, user, tp, array)
        }

        private object EventNameSelector : Func1<JSONObject, String> {
            override fun call(rec: JSONObject): String =
                rec.optString("ev")
        }
    }

    private object LinkEventFlatMapper : Func1<LinkEvent, Observable<out LinkEventWithType>> {
        override fun call(rec: LinkEvent): Observable<out LinkEventWithType> {
            // Each event gets its own asynchronous observable, and flatMap merges them, so entries
            // from different messages may interleave.
            return Observable.create(LinkEventEmitter(rec)).onBackpressureBuffer().subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
        }

        private class LinkEventEmitter(val linkEvent: LinkEvent) : Observable.OnSubscribe<LinkEventWithType> {
            override fun call(s: Subscriber<in LinkEventWithType>) {
                val array = linkEvent.array
                val live = linkEvent.live
                val name = linkEvent.event
                repeat(array.length()) {
                    val prop = array.getJSONObject(it)
                    // An entry's own "tp" wins; for example, an event with tp "a" and entries [{},
                    // {"tp":"b"}] yields types "a" and "b".
                    val type = prop.optString("tp", linkEvent.tp) // 对于不同事件里有不同的tp,需特别标示出来
                    s.onNext(LinkEventWithType(live, name, type, prop))
                }
                // Completing lets flatMap release this inner stream; an empty array completes at
                // once.
                s.onCompleted()
            }
        }
    }

    data class LinkEvent(
        val live: String,
        val dest: Int,
        val event: String,
        val user: Int,
        val tp: String,
        val array: JSONArray
    )

    data class LinkEventWithType(val live: String, val event: String, val type: String, val json: JSONObject)
}
