/*
 * Receives Firebase Cloud Messaging callbacks and hands them to FirebasePushEntry. Incoming data
 * messages go to handlePayload, and refreshed tokens go to reportToken. Both callbacks call the
 * superclass first and log what arrived.
 */
package com.galleza.moca.business.push.firebase

import app.push.FirebasePushEntry
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class IkFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        app.autotrack.log.Logger.log(
            "IKFirebaseMessageService",
            "Received data from: " + remoteMessage.from
        )

        if (remoteMessage.data.isNotEmpty()) {
            // Only the "payload" entry of the data map is forwarded. If that key is absent, the
            // lookup yields null, and null is passed on as is.
            FirebasePushEntry.handlePayload(remoteMessage.data["payload"], "14")
        } else {
            app.autotrack.log.Logger.log("IKFirebaseMessageService", "Received data size <= 0")
        }

        // Notification content is only logged here and is not passed on.
        remoteMessage.notification?.let {
            app.autotrack.log.Logger.log(
                "IKFirebaseMessageService",
                "Message Notification body : " + remoteMessage.notification?.body
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        app.autotrack.log.Logger.log("IKFirebaseMessageService", "newToken " + token)
        FirebasePushEntry.reportToken(token)
    }
}
