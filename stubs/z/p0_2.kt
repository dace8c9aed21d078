// Stands for androidx.core's NotificationManagerCompat under its shrunk name (a = notify).
package z

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class p0_2(private val context: Context) {
    @SuppressLint("MissingPermission")
    fun a(id: Int, notification: Notification) {
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
