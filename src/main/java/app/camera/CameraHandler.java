/*
 * Binds a Handler to the looper it is given and carries the controller and the kind. It overrides
 * nothing, so messages and posted runnables run as on a plain Handler.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of one of the controller's threads: kind 0 is the camera thread (session set-up,
 * repeating requests, renderer), kind 1 the image reader thread (photo frames).
 */
public final class CameraHandler extends Handler {
    public final CameraController2 controller;
    public final int kind;

    public CameraHandler(CameraController2 controller, Looper looper, int kind) {
        super(looper);
        this.controller = controller;
        this.kind = kind;
    }
}
