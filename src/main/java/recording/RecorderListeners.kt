/*
 * Three recorder callbacks feed events back into VideoRecorder2: errors stop it, the two limit
 * info codes are logged, and audio configuration changes set its audio-active state.
 */
package recording

import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.media.MediaRecorder
import android.os.Build
import androidx.annotation.RequiresApi
import logging.AppLogger

/**
 * MediaRecorder errors end the recording: the error is logged and kept for the screen, then the
 * recorder is stopped and released.
 */
class ErrorListener(private val recorder: VideoRecorder2) : MediaRecorder.OnErrorListener {
    override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
        AppLogger.log("MediaRecorder onError what $what, extra $extra")
        recorder.logError("Recorder error (what: $what, extra: $extra)")
        // The stop is forced and leaves cancelling the job for later; the MediaRecorder argument
        // is ignored, so the listener acts on the recorder it was built with.
        recorder.stopRecording(cancelJobLater = true, force = true)
    }
}

/**
 * The recorder sets no duration or size limit of its own (segments are cut by the elapsed timer),
 * so info events are only logged.
 */
class InfoListener : MediaRecorder.OnInfoListener {
    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
        // Info codes other than these two pass silently.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED ||
            what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            AppLogger.log("MediaRecorder onInfo limit reached what $what, extra $extra")
        }
    }
}

/**
 * Follows the recorder's own audio capture (API 29+): the audio state is true while the
 * microphone really delivers sound, false when the system silences it.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class AudioCallback(private val recorder: VideoRecorder2) : AudioManager.AudioRecordingCallback() {
    override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>?) {
        // A null or empty list counts as inactive, and one silenced entry makes it false: two
        // configurations, one of them silenced, post false.
        val active = !configs.isNullOrEmpty() && configs.none { it.isClientSilenced }
        recorder.postAudioActive(active)
    }
}
