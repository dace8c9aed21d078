// Stands for androidx.core's NotificationCompat.Builder under the shrunk names that
// app.storage.StorageUtils.showErrorNotification uses (c = setContentTitle, m = content text,
// u = the notification whose icon is set, g = content intent, j = priority, o = category,
// r = visibility, d = setFlag, f = setStyle, a = build, b = limitCharSequenceLength); builds the real one.
package z

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class u_2(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)
    private var style: s_2? = null

    @JvmField var m: CharSequence? = null
    @JvmField val u = Notification()
    @JvmField var g: PendingIntent? = null
    @JvmField var j = 0
    @JvmField var o: String? = null
    @JvmField var r = 0

    fun c(title: CharSequence?) {
        builder.setContentTitle(title)
    }

    fun d(flag: Int, value: Boolean) {
        if (flag == Notification.FLAG_AUTO_CANCEL) builder.setAutoCancel(value)
    }

    fun f(style: s_2) {
        this.style = style
    }

    fun a(): Notification {
        builder.setContentText(m).setSmallIcon(u.icon).setContentIntent(g).setPriority(j)
            .setCategory(o).setVisibility(r)
        style?.let { builder.setStyle(NotificationCompat.BigTextStyle().bigText(it.b)) }
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
