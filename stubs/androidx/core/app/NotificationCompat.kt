// Stand-in for androidx.core, which Maven Central does not serve: the platform's builder does the work.
package androidx.core.app

import android.app.Notification
import android.content.Context

object NotificationCompat {
    const val PRIORITY_HIGH = Notification.PRIORITY_HIGH
    /**
     * Needs API 26 here, unlike androidx's builder.
     */
    class Builder(context: Context, canal: String) : Notification.Builder(context, canal)
    class BigTextStyle : Notification.BigTextStyle()
}
