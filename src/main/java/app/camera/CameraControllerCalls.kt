/*
 * Kotlin shorthands that forward to the controller's static helpers with fixed default masks, plus
 * a lookup of the system camera service.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CameraManager
import camera.CameraHelper

/*
 * The controller's calls with their default arguments, as the Kotlin callers make them.
 */

/**
 * closeCamera with all defaults: no reopen, listeners cleared, no retry, camera id kept.
 */
fun CameraController.closeCamera() = CameraController.closeCameraWithDefaults(this, false, false, false, 31)

/**
 * reportError with its defaults: the message with diagnostics, shown or kept for the screen.
 */
fun CameraController.reportError(msg: String) = CameraController.reportErrorWithDefaults(this, msg, false, 6)

/**
 * If getSystemService returns null, the non-null cast throws instead of returning null.
 */
fun CameraHelper.getCameraManager(context: Context): CameraManager =
    context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
