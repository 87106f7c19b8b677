// Stand-in for firebase-messaging, which Maven Central does not serve: members the app calls.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?) = null
    open fun onNewToken(token: String) {}
    open fun onMessageReceived(message: RemoteMessage) {}
}

/**
 * Firebase's RemoteMessage is built from a Bundle.
 */
class RemoteMessage(val data: Map<String, String>, val notification: Notification?) {
    class Notification(val title: String?, val body: String?)
}
