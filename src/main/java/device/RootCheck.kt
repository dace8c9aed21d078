/*
 * Answers whether the device looks rooted, judged from the build tags and a fixed list of su
 * paths.
 */
package device

import android.os.Build
import java.io.File

/**
 * Root detection for the support e-mail: a build signed with test keys, or an `su` binary in one of
 * the usual places.
 */
object RootCheck {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su"
    )

    @JvmStatic
    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
