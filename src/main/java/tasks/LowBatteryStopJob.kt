/*
 * A suspend function object that runs as a coroutine body without suspending: in one step it posts
 * a toast and calls the service's stopRecording.
 */
package tasks

import android.os.Handler
import android.os.Looper
import app.ui.helpers.ToastRunnable
import com.quadelix.backgroundvideorecorder.R
import com.quadelix.backgroundvideorecorder.service.RecorderService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Battery at 3 % or less while recording: tells the user, finishes the recording (so the file is
 * saved before the phone turns off), closes the camera and stops the service.
 */
class LowBatteryStopJob(
    val service: RecorderService,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = service.getString(R.string.msg_video_rec_battery_not_enough_text)
        // Posted to the main looper, so the body may run on any dispatcher; stopRecording then
        // runs at once, without waiting for the toast.
        Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, service.applicationContext, text))
        service.stopRecording(true, true)
    }
}
