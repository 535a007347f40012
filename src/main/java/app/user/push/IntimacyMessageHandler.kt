/*
 * Listens for user.intimacychange events and passes tid, content, count and points from the first
 * ms entry to the callback.
 */
package app.user.push

import event.json.EventListenerBase
import app.autotrack.log.Logger
import com.galleza.moca.logMessage
import org.json.JSONObject

class IntimacyMessageHandler(private val callback: (Int, String, Int, Int) -> Unit) : EventListenerBase("s.m", "user.intimacychange") {

    override fun onEvent(msg: JSONObject) {
        val array = msg.optJSONArray("ms")
        // With no ms array, tid becomes -1; an empty array makes getJSONObject throw
        // JSONException.
        val tid = array?.getJSONObject(0)?.optInt("tid", 0) ?: -1
        val content = array?.getJSONObject(0)?.optString("content", "") ?: ""
        val count = array?.getJSONObject(0)?.optInt("count", -1) ?: -1
        val points = array?.getJSONObject(0)?.optInt("points", -1) ?: -1
        Logger.info("intimacy update content: $content, count: $count".logMessage())
        callback.invoke(tid, content, count, points)
    }

}
