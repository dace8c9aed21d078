/*
 * A LiveData observer of the recording flag. kind picks the action, and target is cast to the
 * camera controller or the recorder service to match.
 */
package app.camera;

import androidx.lifecycle.Observer;

import com.quadelix.backgroundvideorecorder.service.RecorderService;

/**
 * Follows the recorder's running state. Kind 0 (camera controller): switches the repeating request
 * between the preview and the video builder. Kind 1 (recorder service): refreshes notification
 * 113 so that its button shows record or stop.
 */
public final class RecorderObserver implements Observer<Boolean> {
    public final int kind;
    public final Object target;

    public RecorderObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Boolean recording) {
        switch (kind) {
            case 0: {
                CameraController controller = (CameraController) this.target;
                // With no active session nothing is done, so no session is created just because
                // the flag changed.
                if (controller.sessionActive.get()) {
                    try {
                        controller.createCaptureSession();
                    } catch (Exception e) {
                        // The error is only printed, so no exception escapes onChanged into the
                        // LiveData dispatch.
                        e.printStackTrace();
                    }
                }
                return;
            }
            // Every kind other than 0 is treated as the service.
            default:
                ((RecorderService) this.target).showNotification(recording != null && recording, false);
        }
    }
}
