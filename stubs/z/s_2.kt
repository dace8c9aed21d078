// Stands for androidx.core's NotificationCompat.BigTextStyle under its shrunk name (b = the big text).
package z

class s_2 {
    @JvmField var b: CharSequence? = null
}
