/*
 * Drives the messaging service under Robolectric: a new token must give exactly one log line under
 * its tag, and a received message must post one notification whose tap intent opens MainActivity
 * on the message's url.
 */
package fr.prinero.application

import android.app.NotificationManager
import android.webkit.WebView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PrineroFirebaseMessagingServiceTest {
    private val service = Robolectric.setupService(PrineroFirebaseMessagingService::class.java)

    @Test
    fun journaliseLeToken() {
        service.onNewToken("abc")
        assertEquals("NOUVEAU TOKEN: abc", ShadowLog.getLogsForTag("DOMO_FCM").single().msg)
    }

    @Test
    fun notificationOuvreSonUrl() {
        // The expected title comes from the notification part, overriding the data title, while
        // the null notification body leaves the data body as the text.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Non", "body" to "Texte", "url" to "u:1"), RemoteMessage.Notification("Titre", null)))
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Titre", shadowOf(notification).contentTitle)
        assertEquals("Texte", shadowOf(notification).contentText)
        // Building the activity from the pending intent's saved intent replays a tap on the
        // notification.
        val activite = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        assertEquals("u:1", shadowOf(shadowOf(activite.get()).contentView as WebView).lastLoadedUrl)
    }
}
