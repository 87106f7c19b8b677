/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a high-priority system
 * notification that opens MainActivity, optionally carrying a url extra. onMessageReceived picks
 * the texts and hands them to afficherNotification, which makes sure the channel exists before
 * posting. The companion's channel creator needs only a Context, so it can run outside this
 * service.
 */
package fr.prinero.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PrineroFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("DOMO_FCM", "NOUVEAU TOKEN: $token")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // The notification payload wins over the data payload, which wins over the fixed default;
        // a data-only message with no "title" key shows "Prinero".
        val titre = message.notification?.title ?: message.data["title"] ?: "Prinero"
        val texte = message.notification?.body ?: message.data["body"] ?: "Nouvelle notification"
        afficherNotification(titre, texte, message.data["url"])
    }

    private fun afficherNotification(titre: String, texte: String, url: String?) {
        // Runs before every post because the builder names this channel; recreating an existing
        // channel does not change its importance.
        creerCanalNotifications(this)
        val intent = Intent(this, MainActivity::class.java).apply {
            // If MainActivity is already on top, the intent is delivered to it instead of starting
            // another instance.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (!url.isNullOrBlank()) {
                putExtra("url", url)
            }
        }
        // The truncated millisecond time is both the notification id and the PendingIntent request
        // code, so each notification keeps its own url extra.
        val notificationId = System.currentTimeMillis().toInt()
        val intentTapNotification = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(this, getString(R.string.canal_notifications_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(titre)
            .setContentText(texte)
            .setStyle(NotificationCompat.BigTextStyle().bigText(texte))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(intentTapNotification)
            .build()
        getSystemService(NotificationManager::class.java).notify(notificationId, notification)
    }

    companion object {
        fun creerCanalNotifications(context: Context) {
            val gestionnaire = context.getSystemService(NotificationManager::class.java)
            val canal = NotificationChannel(
                context.getString(R.string.canal_notifications_id),
                context.getString(R.string.canal_notifications_nom),
                NotificationManager.IMPORTANCE_HIGH
            )
            gestionnaire.createNotificationChannel(canal)
        }
    }
}
