/*
 * Captures the close options so that closeCamera can be re-run later from the main thread's queue
 * with exactly the same arguments.
 */
package app.camera;

/**
 * Runs closeCamera again on the main thread. The caller has already claimed stopInProgress, so it
 * passes guardClaimed as true to skip that guard.
 */
public final class CloseOnMainRunnable implements Runnable {
    public final CameraController controller;
    public final boolean forceOpen;
    public final boolean cleanup;
    public final boolean retryMode;
    public final boolean resetCameraId;

    public CloseOnMainRunnable(CameraController controller, boolean forceOpen, boolean cleanup, boolean retryMode, boolean resetCameraId) {
        this.controller = controller;
        this.forceOpen = forceOpen;
        this.cleanup = cleanup;
        this.retryMode = retryMode;
        this.resetCameraId = resetCameraId;
    }

    @Override
    public final void run() {
        // The fixed true goes fourth, between retryMode and resetCameraId; the other four values
        // pass through in the constructor's order.
        this.controller.closeCamera(this.forceOpen, this.cleanup, this.retryMode, true, this.resetCameraId);
    }
}
