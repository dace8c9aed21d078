/*
 * Runs one of two actions chosen by kind, casting target to the type that kind needs.
 */
package tasks;

import com.quadelix.backgroundvideorecorder.service.RecorderService;

import app.overlay.FloatingControls;

/**
 * Small runnables of the app that are posted to a handler, picked by kind. 16: RecorderService's
 * delayed stop (the 600 ms close). 18: after the overlay's photo job, the photo button loses its
 * red tint. 17 is RecActivity's (RecActionTask).
 */
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // target must be a RecorderService for 16 and a FloatingControls for 18, or the cast
            // throws ClassCastException.
            case 16:
                ((RecorderService) this.target).stopSelf();
                return;
            case 18:
                ((FloatingControls) this.target).binding.photoButton.clearColorFilter();
                return;
            // Kind 17 and every other kind do nothing here.
            default:
                return;
        }
    }
}
