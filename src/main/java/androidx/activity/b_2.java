package androidx.activity;

import com.quadelix.backgroundvideorecorder.service.RecorderService;

import app.overlay.FloatingControls;

/**
 * App code, not androidx.activity: small runnables of the app that the shrinker merged into this
 * class, picked by kind. 16: RecorderService's delayed stop (the 600 ms close). 18: after the
 * overlay's photo job, the photo button loses its red tint. 17 is RecActivity's (RecActionTask).
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 16:
                ((RecorderService) this.target).stopSelf();
                return;
            case 18:
                ((FloatingControls) this.target).binding.zoomButton.clearColorFilter();
                return;
            default:
                return;
        }
    }
}
