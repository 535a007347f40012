package app.push

import app.push.register.PushCenter

/**
 * Entry of the Firebase push service into [PushCenter]: payloads to dispatch and refreshed
 * tokens to register.
 */
object FirebasePushEntry {

    @JvmStatic
    fun handlePayload(payload: String?, channel: String) = PushCenter.handleRawPush(payload, channel)

    @JvmStatic
    fun reportToken(token: String) = PushCenter.registerFirebaseToken(token)
}
