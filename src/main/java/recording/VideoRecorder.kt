/*
 * Every member forwards to VideoRecorder2: instance reads go to the held delegate, and static
 * checks go to its shared recording flag.
 */
package recording

import androidx.lifecycle.LiveData
import app.status.RecordStatus

/**
 * The recorder as the camera and the services see it: a thin front over VideoRecorder2, which
 * creates it and hands it to the camera controller. The recording state is shared by all
 * recorders, so the static checks need no instance.
 */
class VideoRecorder(@JvmField val delegate: VideoRecorder2) {

    @get:JvmName("isRecordingNow")
    val isRecordingActive: Boolean
        get() = VideoRecorder2.isRecordingActive

    /**
     * True while a recording runs; the services observe it to follow the state.
     */
    val recordingStatus: LiveData<Boolean>
        get() = delegate.recordingStateView

    /**
     * Read through on every access, so it always shows the delegate's latest start time.
     */
    val lastStartTime: Long
        get() = delegate.lastStartTime

    /**
     * Camera errors go to the recorder's status text.
     */
    fun showError(message: String) {
        delegate.showError(message)
    }

    /**
     * Always a full stop (recorder released, state and feedback updated): the service's plain stop
     * passes finish = false and must still end the recording. Segment ends (RecorderJobs) call
     * VideoRecorder2 directly.
     */
    fun stopRecording(
        finish: Boolean = true,
        cancelJobLater: Boolean = false,
        userRequest: Boolean = false,
        force: Boolean = false
    ): RecordStatus = delegate.stopRecording(true, cancelJobLater, userRequest, force)

    companion object {
        // Both statics return the same flag, and either can be called from Java without an
        // instance.
        @JvmStatic
        fun isRecording(): Boolean = VideoRecorder2.isRecordingActive

        @JvmStatic
        fun isRecordingActive(): Boolean = VideoRecorder2.isRecordingActive
    }
}
