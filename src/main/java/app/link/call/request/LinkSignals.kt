package app.link.call.request

import com.galleza.moca.link.model.PortSender

/**
 * Link signalling over the long connection: each message is the sender's payload for one event,
 * {"b":{"ev":event, ...fields},"version":version}, sent (or queued until history sync succeeds)
 * through [PortSender.sendWith]. The connection server relays it to the room's users.
 */
private fun PortSender.signal(event: String, version: Long, vararg fields: Pair<String, Any>) {
    // buildPayload must return an object that holds a "b" object, or getJSONObject throws.
    val data = buildPayload(event, version)
    val body = data.getJSONObject("b")
    // Fields are put after the event is set, so a field named "ev" would replace the event.
    fields.forEach { (key, value) -> body.put(key, value) }
    sendWith(data = data)
}

/** Joins (or rejoins) the room of [liveId]. */
fun enterRoom(sender: PortSender, liveId: String, seq: Number) =
    sender.signal("link.enter", seq.toLong(), "liveid" to liveId)

/** Keeps the link of [slot] alive; [status] and [leftSeconds] describe the call as it stands. */
fun sendHeartBeat(sender: PortSender, liveId: String, slot: Int, seq: Number, status: Int = 0, leftSeconds: Int = 0) =
    sender.signal(
        "link.heartbeat", seq.toLong(),
        "liveid" to liveId, "slot" to slot, "status" to status, "left" to leftSeconds
    )

/** Gives up the link slot. */
fun sendQuit(sender: PortSender, liveId: String, slot: Int, seq: Number) =
    sender.signal("link.quit", seq.toLong(), "liveid" to liveId, "slot" to slot)

/** Leaves the room of [liveId]. */
fun leaveRoom(sender: PortSender, liveId: String, seq: Number, status: Int = 0, leftSeconds: Int = 0) =
    sender.signal("link.leave", seq.toLong(), "liveid" to liveId, "status" to status, "left" to leftSeconds)

/**
 * Sent with version 0. Every other signal here carries its seq or its version.
 */
fun sendMute(sender: PortSender, liveId: String, userId: Int, muted: Boolean) =
    sender.signal("link.mute", 0L, "liveid" to liveId, "uid" to userId, "mute" to muted)

/** Tells the room that the live tools opened this call. */
fun notifyLiveToolsSuccess(sender: PortSender, version: Long) =
    sender.signal("link.live_tools", version)

/** Tells the room that the random match found this call's peer. */
fun notifyRandomMatchSuccess(sender: PortSender, version: Long) =
    sender.signal("link.random_match", version)

/** Answers the peer [signal] (its uid) automatically. */
fun sendAutoResp(sender: PortSender, signal: Int, version: Long) =
    sender.signal("link.auto_resp", version, "uid" to signal)
