/*
 * Coroutine jobs around a recording that move storage queries to Dispatchers.IO and recorder
 * updates to Dispatchers.Main. The elapsed-time loop is the long-running one: it cuts segments,
 * cleans up through deleteOverLimit, and ends the recording on a failed restart or a full disk.
 */
package recording

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import app.status.RecordStatus
import app.storage.StorageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.io.File
import kotlin.coroutines.coroutineContext

/**
 * Runs after every started recording or segment: measures what the videos folder already holds,
 * so that the size text and the folder limit count from there.
 */
suspend fun handleRecordingStart(recorder: VideoRecorder2) {
    // getRecordedBytes runs only after the IO step returns, back on the caller's dispatcher; its
    // result is not used here.
    withContext(Dispatchers.IO) {
        recorder.updateRemainingSpace()
    }
    recorder.getRecordedBytes()
}

/**
 * The recording's clock, started with each recording from the controller. While it records it
 * shows the elapsed time, ends the segment when its duration limit is reached and starts the next
 * one (deleting old videos first when the folder is over its limit), and checks the free space
 * every ten seconds. LiveData and the recorder are touched on the main thread only.
 */
suspend fun runElapsedTimer(recorder: VideoRecorder2) {
    var lastText: String? = null
    var lastSpaceCheck = System.currentTimeMillis()
    // Ends on cancellation or once the shared recording flag drops, so a stop made elsewhere also
    // ends this loop within one pass.
    while (coroutineContext.isActive && VideoRecorder2.isRecordingActive) {
        val now = System.currentTimeMillis()
        val text = StorageUtils.formatTime(now - recorder.segmentStartTime)
        // The main thread is entered only when the formatted text changes; starting lastText at
        // null makes the first pass always publish.
        if (text != lastText) {
            lastText = text
            withContext(Dispatchers.Main) {
                recorder.setElapsedText(text)
                recorder.getRecordedBytes()
            }
        }

        // The cut counts from lastStartTime and the text from segmentStartTime. With a 60000 ms
        // limit and lastStartTime T, the segment ends on the first pass at or after T + 60000,
        // within about one 250 ms pause; a limit of 0 or less disables cutting.
        if (recorder.durationLimit > 0L && now - recorder.lastStartTime >= recorder.durationLimit) {
            // Stop, cleanup and restart share one main-thread block, so old files are deleted
            // after this segment is closed and before the next one opens.
            val status = withContext(Dispatchers.Main) {
                recorder.stopRecording(fromDestroy = false)
                deleteOverLimit(recorder)
                recorder.startWithRetry()
            }
            if (status != RecordStatus.GOOD) {
                // The next segment could not start: end the recording as a whole.
                withContext(Dispatchers.Main) {
                    recorder.releaseResources(true)
                    recorder.releaseRecorder(true, false, true, true)
                }
                return
            }
        } else if (now - lastSpaceCheck >= 10_000L) {
            lastSpaceCheck = now
            val enough = withContext(Dispatchers.IO) { recorder.hasEnoughStorage() }
            if (!enough) {
                withContext(Dispatchers.Main) {
                    recorder.handleStorageFull(StorageUtils.getAvailableSpace(recorder.settings.getStorageFolder(false, false)))
                }
                return
            }
        }
        delay(250L)
    }
}

/**
 * Loop recording: past the folder size limit the oldest videos go before the next segment.
 */
private fun deleteOverLimit(recorder: VideoRecorder2) {
    val prefs = recorder.settings
    // A videoSpace of 0 means no folder limit; with that, or with auto-delete off, nothing is
    // deleted.
    if (!prefs.isAutoDeleting || prefs.videoSpace == 0L) return
    val folder = prefs.getStorageFolder(false, false)
    val freeSpace = StorageUtils.getAvailableSpace(folder)
    if (VideoRecorder2.shouldDeleteOldVideos(folder, freeSpace, prefs.videoSpace, recorder.getRecordedBytes())) {
        recorder.deleteOldVideos(folder, freeSpace)
    }
}

/**
 * After a stop for lack of space: with auto-delete on, old videos are deleted and, when that made
 * room, the recording starts again.
 */
suspend fun recoverFromStorageFull(recorder: VideoRecorder2) {
    if (!recorder.settings.isAutoDeleting) return
    // With too little space still free, it returns without starting.
    val enough = withContext(Dispatchers.IO) { recorder.hasEnoughStorage() }
    if (enough) {
        recorder.startRecording()
    }
}

/**
 * Moves a finished MediaStore video into the Locked folder.
 */
suspend fun lockPendingUri(recorder: VideoRecorder2, uri: Uri) {
    withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            // For example, a media directory name of Movies gives
            // Movies/BackgroundVideoRecorder/Locked/.
            put(
                MediaStore.Video.Media.RELATIVE_PATH,
                "${recorder.getMediaDirectoryName()}/BackgroundVideoRecorder/Locked/"
            )
        }
        // A thrown exception is logged and not rethrown, so the caller is not told.
        try {
            recorder.appContext.contentResolver.update(uri, values, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(e, "lockPendingUri")
        }
    }
}

/**
 * Moves a finished video file into the Locked folder of the recording folder.
 */
fun File.moveToLocked(recorder: VideoRecorder2): Boolean =
    StorageUtils.moveToLockedFolder(this, recorder.settings.getStorageFolder(false, false), recorder.appContext)
