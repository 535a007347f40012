/*
 * Sends JSON commands over the long connection and queues them until a room sync succeeds.
 * subscribe starts syncHistory, which calls sendWithLiveId up to three times, 200 ms apart. The
 * first success sets connected and flushes pendingMessages. After that, sendWith sends directly.
 * connected, pendingMessages and lock are shared between sendWith callers and the connection
 * callback thread.
 */
package com.galleza.moca.link.model

import app.autotrack.log.Logger
import app.base.common.message.MessageCmd
import app.conn.facade.ConnectionFacade
import app.conn.core.LongConnection
import conn.send.ConnRequest
import conn.send.ConnSender
import conn.send.SendCallback
import app.core.ConnSdk
import app.link.call.request.LinkInfoProvider
import com.inke.conn.core.uint.UInt16
import com.quavatro.ingkee.network.http.DefaultSubscriber
import org.json.JSONObject
import rx.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

class PortSender(private val config: LinkInfoProvider? = null) : ConnSender() {
    /**
     * The callback only logs, so callers of sendWith never learn whether a send succeeded.
     */
    val socketCallback: SendCallback by lazy {
        object : SendCallback {
            override fun onSuccess(resp: JSONObject?) {
                Logger.d("PortSender.onSocketSuccess():$resp")
            }

            override fun onFailure(code: Int, cause: Throwable?) {
                Logger.d("PortSender.onSocketFail():code = $code, cause = ${cause?.message}")
            }
        }
    }
    private val connected = AtomicBoolean(false)
    private val lock = ReentrantLock()
    private val pendingMessages = arrayListOf<ConnRequest>()

    /**
     * Example: ("join", 3) gives {"b":{"ev":"join"},"version":3}, the same "b"."ev" shape that
     * PortReceiver reads.
     */
    fun buildPayload(event: String, version: Long): JSONObject = JSONObject()
        .put("ev", event)
        .run { JSONObject().put("b", this).put("version", version) }

    fun sendWith(cmd: UInt16 = MessageCmd.COMMON, data: JSONObject) {
        Logger.d("PortSender.sendWith():${connected.get()}, cmd = $cmd, data = $data")
        val msg = ConnRequest.builder(cmd, data).withCallback(socketCallback).build()
        // Taking the same lock as the flush means a message is either queued before the flush or
        // sent after it, never lost in between.
        lock.lock()
        if (connected.get()) {
            send(msg)
        } else {
            pendingMessages.add(msg)
        }
        lock.unlock()
    }

    internal fun subscribe() {
        Logger.d("PortSender.subscribe():${config?.liveId ?: ""}, ${config?.slot ?: -1}")
        ConnectionFacade.hasFeature(config?.liveId ?: "")
        syncHistory(0)
    }

    private fun syncHistory(it: Int) {
        Logger.d("PortSender.syncHistory():$it")
        // Attempts are numbered 0, 1 and 2, so at most three tries are made.
        if (it >= 3) return
        val next = it + 1
        // If there is no connection, no attempt or retry happens and queued messages stay queued.
        ConnSdk.getInstance().getDispatcher().getConnection()?.sendWithLiveId(config?.liveId
                ?: "", object : LongConnection.SendCallback {
            override fun onSuccess() {
                Logger.d("PortSender.syncHistory():success ${connected.get()}, ${pendingMessages.size}")
                lock.lock()
                connected.set(true)
                pendingMessages.forEach { send(it) }
                pendingMessages.clear()
                lock.unlock()
            }

            override fun onFailure(code: Int, cause: Throwable?) {
                Logger.d("PortSender.syncHistory():code = $code, cause = ${cause?.message}")
                // The retry runs on Rx's delay scheduler, not on the thread of this callback.
                Observable.just(next)
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .doOnNext { syncHistory(it) }
                    .subscribe(DefaultSubscriber("PortSender syncHistory error."))
            }
        })
    }

    internal fun unsubscribe() {
        ConnectionFacade.removeTopic(config?.liveId ?: "")
    }
}
