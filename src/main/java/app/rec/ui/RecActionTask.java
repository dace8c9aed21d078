/*
 * Callback with no arguments whose action code picks one step on the recording activity: start the
 * preview when ready, mark the view model loaded, clear the camera controller's pending message
 * and try to start recording, drop the ad job, or launch ShutterFlashSuspend. invoke hands every
 * code except 0 to perform. Code 0 instead returns a new PostedRunnable built from the activity.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.Unit;
import tasks.PostedRunnable;

/**
 * Zero-argument callback. action selects what it does to the activity.
 */
public final class RecActionTask extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final int action;
    public final RecActivity activity;

    public RecActionTask(RecActivity recActivity, int action) {
        super(0);
        this.action = action;
        this.activity = recActivity;
    }

    public final void perform() {
        int action = this.action;
        RecActivity recActivity = this.activity;
        switch (action) {
            case 1:
                recActivity.startPreviewWhenReady();
                return;
            case 2:
                recActivity.getMainViewModel().loaded = true;
                return;
            case 3:
                recActivity.getCameraController().pendingMessage = null;
                recActivity.startRecorderIfAllowed();
                return;
            case 4:
                recActivity.adJob = null;
                return;
            // Codes outside 1 to 4 land here; through invoke that means 5 and above or negative
            // codes, since 0 never reaches perform from invoke.
            default:
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShutterFlashSuspend(recActivity, null));
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                // Code 0 returns a new PostedRunnable object instead of Unit and runs nothing
                // itself.
                return new PostedRunnable(17, this.activity);
            case 1:
                perform();
                return unit;
            case 2:
                perform();
                return unit;
            case 3:
                perform();
                return unit;
            case 4:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
