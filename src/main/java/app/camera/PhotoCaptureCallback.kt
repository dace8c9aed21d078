/*
 * Bridges a camera2 still capture to a suspended coroutine, resuming cont exactly once with a
 * CombinedCaptureResult wrapping the image, or with null. The blocking wait for the image runs on
 * imageReaderHandler's thread, so the capture callback returns at once. Completion and failure
 * both end in finish, which detaches the reader's image listener before resuming. Whichever call
 * loses the race closes its own result.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback of the still capture: the shutter listener runs when the capture starts; when it
 * completes, the photo is taken from the image queue on the image reader thread (waiting up to
 * three seconds) and handed to the waiting coroutine, or null when it failed or never came.
 */
class PhotoCaptureCallback(
    val listener: () -> Any?,
    val cont: Continuation<CombinedCaptureResult?>,
    val imageReaderHandler: Handler,
    val controller: CameraController2,
    val images: ArrayBlockingQueue<Image>,
    val reader: ImageReader
) : CameraCaptureSession.CaptureCallback() {
    /**
     * Guards cont, because resuming a Kotlin continuation twice is an error.
     */
    private val resumed = AtomicBoolean(false)

    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
        super.onCaptureStarted(session, request, timestamp, frameNumber)
        listener()
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        super.onCaptureCompleted(session, request, result)
        imageReaderHandler.post {
            val image = try {
                // poll returns null when no image has arrived within three seconds, and the
                // coroutine then resumes with null.
                images.poll(3, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                // An interrupted wait is handled like a timeout.
                null
            }
            finish(image?.let { CombinedCaptureResult(it) })
        }
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        super.onCaptureFailed(session, request, failure)
        // A failure can race with a completion already posted to the reader thread; the first call
        // to finish wins.
        finish(null)
    }

    private fun finish(result: CombinedCaptureResult?) {
        if (resumed.compareAndSet(false, true)) {
            reader.setOnImageAvailableListener(null, null)
            cont.resume(result)
        } else {
            // The losing call closes its result, so the wrapped image is not left open.
            result?.close()
        }
    }
}
