package app.push.token

import app.push.register.PushCenter

/**
 * Keeps the Firebase push token and registers it with the server; an empty token unregisters.
 */
object PushTokenHelper {

    /**
     * The renamed setter avoids a JVM signature clash with the setToken function below.
     */
    @Volatile
    @set:JvmName("storeToken")
    var token: String = ""
        private set

    @JvmStatic
    fun setToken(token: String) {
        this.token = token
        PushCenter.registerFirebaseToken(token)
    }
}
