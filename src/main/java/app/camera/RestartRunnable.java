/*
 * Decides when it runs, not when it is posted. If the device is gone, it calls openCamera(true);
 * if the device survived, only the preview is restarted.
 */
package app.camera;

/**
 * Reopens the camera after a close in retry mode (the device was lost while recording).
 */
public final class RestartRunnable implements Runnable {
    public final CameraController controller;
    public final int kind;

    public RestartRunnable(CameraController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.controller.cameraDevice == null) {
            this.controller.openCamera(true);
        } else {
            this.controller.restartPreview(false);
        }
    }
}
