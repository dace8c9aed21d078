/*
 * One class serves both halves of the close, chosen by kind. The kind 0 instance releases the
 * renderer, then posts a kind 1 copy with the same flags to the main handler. forceOpen takes
 * precedence over retryMode: with both set, the camera opens at once and no delayed restart is
 * posted.
 */
package app.camera;

/**
 * The end of closeCamera. On the camera thread the GL renderer is released (its EGL context lives
 * there); back on the main thread the threads are stopped, the open permit and stopInProgress are
 * released, and the camera is reopened, or a restart is posted one second later in retry mode.
 */
public final class CloseOnCameraThreadRunnable implements Runnable {
    public final CameraController controller;
    public final boolean forceOpen;
    public final boolean resetCameraId;
    public final boolean retryMode;
    public final int kind;

    public CloseOnCameraThreadRunnable(CameraController controller, boolean forceOpen, boolean resetCameraId, boolean retryMode, int kind) {
        this.controller = controller;
        this.forceOpen = forceOpen;
        this.resetCameraId = resetCameraId;
        this.retryMode = retryMode;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final CameraController controller = this.controller;
        if (this.kind == 0) {
            controller.releaseRenderer();
            // The flags are copied, so the main-thread half acts on the same options the close was
            // started with.
            controller.mainHandler.post(new CloseOnCameraThreadRunnable(controller, this.forceOpen, this.resetCameraId, this.retryMode, 1));
            return;
        }
        // The threads are stopped first; only then are the open permit and stopInProgress
        // released, so the availability callback and openCamera see the camera as openable only
        // after the old threads are gone.
        controller.stopBackgroundThreads();
        controller.cameraOpenLock.release();
        controller.stopInProgress.set(false);
        if (this.forceOpen) {
            controller.openCamera(this.resetCameraId);
        } else if (this.retryMode) {
            // RestartRunnable then opens the camera if no device is left, or restarts the preview
            // otherwise.
            controller.mainHandler.postDelayed(new RestartRunnable(controller, 0), 1000L);
        }
    }
}
