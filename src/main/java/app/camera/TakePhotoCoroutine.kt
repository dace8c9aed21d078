/*
 * A coroutine body that awaits captureImage and saves a non-null result. The result is closed
 * through use even if saving throws.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The overlay's photo button: takes a still picture, saves it and then runs onDone, which resets
 * the button. onShutter runs when the capture starts.
 */
class TakePhotoCoroutine(
    val controller: CameraController2,
    val onShutter: () -> Any?,
    val onDone: () -> Any?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = CameraController2.captureImage(controller, onShutter)
            if (result != null) {
                result.use { CameraController2.savePhoto(controller, it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onDone()
    }
}
