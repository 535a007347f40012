/*
 * Contract for reporting a tracking event by id, type and action with JSON parameters, alongside a
 * live id that may be null.
 */
package app.link.call.request

import org.json.JSONObject

interface LinkTrackCallback {

    val liveId: String?

    fun reportEvent(
            eventId: String,
            type: String,
            action: String,
            eventParams: JSONObject
    )
}
