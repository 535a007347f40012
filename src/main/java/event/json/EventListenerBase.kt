/*
 * Base for listeners that subscribe to an event and type as soon as they are constructed, and that
 * pass each non-null JSON message on to onEvent.
 */
package event.json

import app.conn.facade.ConnectionFacade
import app.sdk.conn.channel.msg.Listener
import org.json.JSONObject

abstract class EventListenerBase(
        private val event: String = "", private val type: String = "") : Listener {


    init {
        ConnectionFacade.subscribe(this.event, this.type, this)
    }

    abstract fun onEvent(json: JSONObject)

    override fun onMessage(json: JSONObject?) {
        if (json != null) {
            onEvent(json)
        }
    }

    fun unregister() {
        ConnectionFacade.addListener(this)
    }
}
