/*
 * Links a chat activity to the connection for typing notices in both directions. The constructor
 * subscribes a listener to every event and type. For each "message.notify.input" entry in the "ms"
 * array, it switches to the main thread and shows the typing indicator only when the sender
 * matches the activity's peerId. notifyTyping throttles outgoing notices through sendWith, which
 * wraps the JSON in a ConnRequest with a logging callback. release clears the listener and sender
 * references, after which sendWith does nothing.
 */
package com.galleza.moca.link.model

import android.text.TextUtils
import app.autotrack.log.Logger.d
import app.autotrack.log.Logger.i
import app.base.common.message.MessageCmd
import app.platform.common.login.user.UserManager
import app.conn.facade.ConnectionFacade
import app.sdk.conn.channel.msg.Listener
import conn.send.ConnRequest
import conn.send.ConnSender
import conn.send.SendCallback
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.repository.utils.runOnMain
import com.inke.conn.core.uint.UInt16
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock

internal class LinkMessageManager(act: IMMessageListActivity) {

	private val lock = ReentrantLock()
	/**
	 * Held weakly, so the manager does not keep a closed activity alive; a collected activity
	 * simply gets no updates.
	 */
	private val activityRef = WeakReference(act)
	private var observer: Listener? = null
	private var socket:ConnSender? = ConnSender()
	/**
	 * The callback only logs results and does not retry.
	 */
	private val socketCallback by lazy {
		object: SendCallback{

			override fun onSuccess(json: JSONObject) {
				d("LinkMessageManager.onSocketSuccess():$json")
			}

			override fun onFailure(code: Int, e: Throwable?) {
				d("LinkMessageManager.onSocketFail():code = $code, cause = ${e?.message}")
			}
		}
	}

	init {
		observer = object: Listener {
			override fun onMessage(json: JSONObject) {
				val logStr = "LinkMessageManager.observe() $json"
				d(logStr)
				val msg = json.optJSONArray("ms")
				if (msg != null) {
					for (i in 0 until msg!!.length()) {
						// Entries without a tp field become "" and are skipped.
						val type = msg!!.optJSONObject(i)?.optString("tp") ?: ""
						if (TextUtils.equals(type, "message.notify.input")) {
							val mnevent = msg!!.optJSONObject(i)
							val data = mnevent?.optJSONObject("data")
							// A missing data object gives null, which never matches a peer; a
							// missing peerUserId gives 0.
							val peerId = data?.optInt("peerUserId") as Int?
							runOnMain {
								// The typing hint is only shown when it comes from the current chat partner
								if (peerId != (activityRef?.get()?.peerId ?: 0)) {
									i("LinkMessageManager", "非当前对象不显示正在输入,当前聊天对象为${activityRef?.get()?.peerId ?: 0}")
								} else {
									i("LinkMessageManager", "显示正在输入,对方为${peerId},当前聊天对象为${activityRef?.get()?.peerId ?: 0}")
									activityRef?.get()?.setInputStatusVisible(true)
								}
							}
						}
					}
				}
			}
		}
		observer?.let {
			ConnectionFacade.subscribe("*", "*", it)
		}
	}

	fun sendWith(cmd: UInt16 = MessageCmd.COMMON, json: JSONObject) {
		d("LinkMessageManager.sendWith(), cmd = $cmd, data = $json")
		val request = ConnRequest.builder(cmd, json)
			.withCallback(socketCallback)
			.build()
		// Sends go through the lock so concurrent sendWith calls reach the sender one at a time.
		lock.lock()
		socket?.send(request)
		lock.unlock()
	}

	/**
	 * Starts at 0, so the first notifyTyping call always sends.
	 */
	private var lastTypingSentAt: Long = 0

	// Sends at most one typing notice every 5 seconds
	fun notifyTyping(receiverId: Int) {
		val now = System.currentTimeMillis()
		// E.g. after a send at 10_000 ms, a call at 14_999 is dropped and one at 15_000 is sent.
		if (now - lastTypingSentAt < 5_000) {
			return
		}
		lastTypingSentAt = now
		// Sends {"b":{"ev":"c.msg.input"},"user_id":own uid,"peer_user_id":receiverId} with the
		// default command.
		sendWith(
			json = JSONObject().apply {
				put("b", JSONObject().apply {
					put("ev", "c.msg.input")
				})
				put("user_id", UserManager.ins().uid)
				put("peer_user_id", receiverId)
			}
		)
	}

	fun release() {
		observer?.let {
			ConnectionFacade.addListener(it)
		}
		observer = null
		socket = null
	}
}
