/*
 * Every 15 seconds, measures free space at the recording folder, creating the folder if it is
 * missing, and publishes the formatted size to the view model's data. The loop only stops when its
 * coroutine is cancelled.
 */
package app.rec.ui

import android.content.Context
import android.os.StatFs
import app.storage.StorageUtils
import kotlinx.coroutines.delay

class StorageSpaceChecker(
    private val store: RecViewModel,
    private val context: Context
) {
    suspend fun run() {
        while (true) {
            val folder = store.prefsManager.getStorageFolder()
            val path = folder.absolutePath
            val packageName = context.packageName
            // Folders outside the app's own directory are measured through their parent.
            val target = if (!path.contains(packageName)) folder.parentFile!! else folder
            val storageSpaceBytes = try {
                if (!target.exists()) {
                    target.mkdirs()
                }
                if (target.exists() && target.canRead() && target.isDirectory) {
                    val stat = StatFs(target.absolutePath)
                    // Free bytes are available blocks times block size, e.g. 1000 × 4096 =
                    // 4,096,000; -1 marks a folder that could not be read or a thrown error.
                    stat.availableBlocksLong * stat.blockSizeLong
                } else {
                    -1L
                }
            } catch (e: Exception) {
                e.printStackTrace()
                -1L
            }
            if (storageSpaceBytes != -1L) {
                val formatted = StorageUtils.formatBytes(context, storageSpaceBytes)
                // Written only when the text changes, so an unchanged reading causes no update.
                store.data.takeIf { it.value != formatted }?.value = formatted
            }
            delay(15_000)
        }
    }
}

// The recording folder as the checker reads it.
private fun app.settings.AppSettings.getStorageFolder(): java.io.File = getStorageFolder(false, false)
