/*
 * Coroutine loop that runs timed recordings from the service's preferences and stops the service
 * when the schedule ends or is cleared. Each pass re-reads duration, start and repeat, so changes
 * made while it waits take effect on the next pass.
 */
package binder

import app.ui.helpers.RecorderServiceLauncher
import com.quadelix.backgroundvideorecorder.service.PowerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import recording.VideoRecorder
import kotlin.coroutines.Continuation

/**
 * The scheduled recording run by PowerService: waits for the set start time, starts a recording
 * and stops it when the set duration is over. A repeating schedule moves its start to the next
 * day before the stop, so the service keeps waiting for it; a one-time schedule ends the service.
 */
class PowerServiceTask(
    val service: PowerService,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = service.prefs
        while (true) {
            val duration = prefs.getTimerDuration()
            var start = prefs.getTimerStartDate()
            // A zero duration or zero start means there is no schedule; this ends the loop, which
            // then stops the service.
            if (duration == 0L || start == 0L) break
            val repeat = prefs.isTimerRepeat()
            var now = System.currentTimeMillis()
            if (repeat) {
                // Example: start 08:00 yesterday, one hour long, now 10:00 today. The start moves
                // to 08:00 today, whose window has also ended, then to 08:00 tomorrow.
                while (start + duration <= now) start += DAY_MS
            } else if (start + duration <= now) {
                break
            }
            // If the window has already begun, recording starts at once and runs only for the time
            // left.
            if (start > now) {
                delay(start - now)
            }
            // The schedule may have been changed or cleared while waiting.
            if (prefs.getTimerStartDate() != start && !repeat || prefs.getTimerDuration() == 0L) continue
            if (!VideoRecorder.isRecordingActive()) {
                RecorderServiceLauncher.startRecorderService(service, true, false, 4)
            }
            now = System.currentTimeMillis()
            if (start + duration > now) {
                delay(start + duration - now)
            }
            if (repeat) {
                prefs.setTimerStartDate(start + DAY_MS)
            }
            if (VideoRecorder.isRecordingActive()) {
                RecorderServiceLauncher.startRecorderService(service, false, true, 2)
            }
            if (!repeat) break
        }
        service.stopSelf()
    }

    companion object {
        /**
         * 86,400,000 milliseconds.
         */
        const val DAY_MS = 24L * 60L * 60L * 1000L
    }
}
