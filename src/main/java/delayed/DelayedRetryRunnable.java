/*
 * Runnable that reopens the camera through CameraController when the controller has neither a
 * device nor an open already under way.
 */
package delayed;

import app.camera.CameraController;

/**
 * Posted 30 s after the camera was lost during a recording: when the camera has not come back by
 * then, it is opened again so the recording gets its frames back. onOpened cancels it.
 */
public final class DelayedRetryRunnable implements Runnable {
    public final int kind;
    public final CameraController controller;

    public DelayedRetryRunnable(int kind, CameraController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        CameraController controller = this.controller;
        // Both checks are needed: a device means the camera came back, and an open already running
        // must not be doubled by a second one.
        if (controller.cameraDevice == null && !controller.cameraOpening.get()) {
            controller.openCamera(true);
        }
    }
}
