/*
 * Handles each new frame on whatever thread the SurfaceTexture delivers it to. controller.renderer
 * is read fresh every time, so a missing renderer turns the frame into a no-op, and a new renderer
 * is used from its first frame.
 */
package app.camera;

import android.graphics.SurfaceTexture;

import gl.GlVideoRenderer;

/**
 * Frame listener of the renderer's SurfaceTexture: each new camera frame is drawn into the
 * encoder by the controller's current renderer. A failing draw is reported once through the
 * controller.
 */
public final class RendererCallback implements SurfaceTexture.OnFrameAvailableListener {
    public final CameraController controller;
    /**
     * Never reset, so each listener instance reports at most one error; later failures are only
     * printed.
     */
    private boolean failed;

    public RendererCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        GlVideoRenderer renderer = this.controller.renderer;
        if (renderer == null) {
            return;
        }
        try {
            renderer.drawFrame();
        } catch (Exception e) {
            e.printStackTrace();
            if (!failed) {
                failed = true;
                CameraController.reportErrorWithDefaults(this.controller, "Renderer " + e, false, 6);
            }
        }
    }
}
