/*
 * One runnable for two controller jobs, chosen by kind: 2 reapplies day or night request settings,
 * and any other kind runs the failed-open recovery. argument and flag change meaning with kind:
 * for 2 they are a request builder and the night flag, and otherwise the thrown exception and the
 * flag passed to scheduleRetry.
 */
package tasks;

import android.hardware.camera2.CaptureRequest;

import app.camera.CameraController;
import app.camera.CameraController2;

/**
 * Two camera jobs of the controller. Kind 3 (main thread, 1.5 s after openCamera threw): ends
 * the failed open and retries it, or reports the error and closes the camera when no retry is
 * left. Kind 2 (camera thread): applies the day or night settings (torch, scene mode, focus,
 * exposure) to the builders and re-issues the repeating request.
 */
public final class RetryTask implements Runnable {
    public final int kind;
    public final CameraController2 controller;
    public final Object argument;
    public final boolean flag;

    public RetryTask(int kind, CameraController2 controller, Object argument, boolean flag) {
        this.kind = kind;
        this.controller = controller;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void run() {
        CameraController2 controller = this.controller;
        if (this.kind == 2) {
            CaptureRequest.Builder builder = (CaptureRequest.Builder) this.argument;
            boolean isNight = this.flag;
            // Every step, including the session rebuild and the sessionActive update, happens
            // while holding controller.lock.
            synchronized (controller.lock) {
                try {
                    CaptureRequest.Builder videoBuilder = controller.videoBuilder;
                    CameraController2.Companion.setFlashMode(builder, isNight);
                    // videoBuilder may be null; the flash step skips it, while the three apply
                    // calls receive it as it is.
                    if (videoBuilder != null) {
                        CameraController2.Companion.setFlashMode(videoBuilder, isNight);
                    }
                    controller.applySceneMode(builder, videoBuilder, isNight);
                    controller.applyAutoFocus(builder, videoBuilder, isNight);
                    controller.applyExposure(builder, videoBuilder, isNight);
                    controller.createCaptureSession();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set after the try, so it is true even when a step above threw.
                controller.sessionActive.set(true);
            }
            return;
        }
        // The open failed after the permit was taken, so it is given back here.
        controller.retryTask = null;
        if (controller.cameraOpenLock.availablePermits() == 0) {
            controller.cameraOpenLock.release();
        }
        // The opening flag is cleared whether or not a retry follows.
        controller.cameraOpening.set(false);
        // When no retry is scheduled, argument must be an Exception; its toString goes into the
        // message, as in Camera openCamera java.lang.RuntimeException: busy.
        if (!controller.scheduleRetry(this.flag)) {
            Exception cause = (Exception) this.argument;
            CameraController.reportErrorWithDefaults(controller, "Camera openCamera " + cause, false, 6);
            CameraController.closeCameraWithDefaults(controller, false, false, false, 31);
        }
    }
}
