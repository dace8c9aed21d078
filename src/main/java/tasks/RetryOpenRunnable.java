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
        this.controller.openCamera(this.canRetry);
    }
}
