/*
 * Reacts to availability events from the system camera service by calling openCamera(false) on the
 * shared controller. The checks read state that other threads change, with cameraOpening and
 * stopInProgress held in atomics, so a camera that frees up while an open or a close runs does not
 * start a second open.
 */
package app.camera;

import android.hardware.camera2.CameraManager;

/**
 * Waits for the chosen camera to become free again (another app released it) and then opens it,
 * when the controller has no open device and no open is under way.
 */
public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final CameraController2 controller;

    public CameraAvailabilityCallback(CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        super.onCameraAvailable(cameraId);
        CameraController2 controller = this.controller;
        if (cameraId.equals(controller.prefs.getCameraIdx()) && controller.cameraDevice == null
                && !controller.cameraOpening.get() && !controller.stopInProgress.get()) {
            controller.openCamera(false);
        }
    }
}
