/*
 * A coroutine body that suspends for delayMs without blocking a thread, then re-applies the mode
 * and schedules the next switch, so each run sets up its successor.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Automatic day/night mode: waits until the next switch hour, re-applies the day or night
 * settings and schedules the following switch.
 */
class DayNightSwitchTask(
    val delayMs: Long,
    val controller: CameraController,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during the wait, delay throws CancellationException and
        // neither call runs, which ends the chain.
        delay(delayMs)
        controller.applyDayNightMode(false)
        controller.scheduleDayNightSwitch()
    }
}
