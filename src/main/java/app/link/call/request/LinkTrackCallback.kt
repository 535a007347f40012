package app.link.call.request

import org.json.JSONObject

/**
 * Supplies the live id and forwards tracking events.
 */
interface LinkTrackCallback {

    fun getLiveId(): String?

    fun reportEvent(
            eventId: String,
            type: String,
            action: String,
            eventParams: JSONObject
    )
}
