/*
 * Adjusts a MediaRecorder so the call is valid on any API level; on versions before R it does
 * nothing.
 */
package app.media

import android.media.MediaRecorder
import android.os.Build

/**
 * Extra microphone set-up for the camcorder source on Android 11 and later: the capture is not
 * marked privacy sensitive, so other apps may listen at the same time instead of the recording
 * being the one that is silenced.
 */
object AudioSourceHelper {
    @JvmStatic
    fun configure(mediaRecorder: MediaRecorder) {
        // setPrivacySensitive exists only from API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mediaRecorder.setPrivacySensitive(false)
        }
    }
}
