/*
 * Restarts a camera open: it first clears the open lock and flag left by the failed attempt, then
 * calls openCamera with the stored canRetry.
 */
package tasks;

import app.camera.CameraController;

/**
 * Posted by scheduleRetry: opens the camera again one second after a failed attempt.
 */
public final class RetryOpenRunnable implements Runnable {
    public final int kind;
    public final CameraController controller;
    public final boolean canRetry;

    public RetryOpenRunnable(int kind, CameraController controller, boolean canRetry) {
        this.kind = kind;
        this.controller = controller;
        this.canRetry = canRetry;
    }

    @Override
    public final void run() {
        CameraController controller = this.controller;
        // DeviceStateCallback.onError posts this without ending the failed attempt, and openCamera
        // ignores calls while one is open: the attempt ends here first, as in RetryTask.
        if (controller.cameraOpenLock.availablePermits() == 0) {
            // Released only when no permit is free, so a run that finds one already given back
            // leaves the count unchanged.
            controller.cameraOpenLock.release();
        }
        controller.cameraOpening.set(false);
        controller.openCamera(this.canRetry);
    }
}
