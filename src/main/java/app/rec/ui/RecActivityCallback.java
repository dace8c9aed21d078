/*
 * One-argument callback whose action code decides how the value is read. Code 0 takes an AdStatus
 * and launches ApplyAdsModeSuspend on the activity's lifecycle scope. Code 1 takes a rotation
 * Integer and sets the requested orientation from it. Any other code takes a Boolean. Every branch
 * returns Unit.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import ads.AdStatus;
import app.ui.helpers.RecorderServiceLauncher;
import kotlin.Unit;
import recording.VideoRecorder2;
import kotlin.jvm.functions.Function1;

public final class RecActivityCallback extends kotlin.jvm.internal.Lambda<Object> implements Function1<Object, Object> {
    public final int action;
    public final RecActivity activity;

    public RecActivityCallback(RecActivity recActivity, int action) {
        super(1);
        this.action = action;
        this.activity = recActivity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.action) {
            case 0:
                AdStatus adStatus = (AdStatus) value;
                // A null status fails this check with an exception before any coroutine is
                // launched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adStatus, "it");
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyAdsModeSuspend(this.activity, adStatus, null));
                break;
            case 1:
                Integer rotation = (Integer) value;
                RecActivity recActivity = this.activity;
                // While recording, the rotation is ignored and the requested orientation is left
                // unchanged.
                if (!VideoRecorder2.isRecording()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rotation, "rotation");
                    recActivity.setRequestedOrientation(RecActivity.getOrientationForRotation(recActivity, rotation.intValue()));
                    break;
                }
                break;
            default:
                Boolean enabled = (Boolean) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // True fixes the orientation from the layout mode derived from the saved video
                // orientation preference. False hands orientation back to syncOrientation and
                // refreshes the status text.
                if (enabled.booleanValue()) {
                    RecActivity recActivity2 = this.activity;
                    recActivity2.setRequestedOrientation(RecActivity.getOrientationForRotation(recActivity2, RecorderServiceLauncher.getLayoutMode(recActivity2, recActivity2.getPrefsManager().getVideoOrientation())));
                    break;
                } else {
                    RecActivity recActivity3 = this.activity;
                    recActivity3.syncOrientation();
                    recActivity3.updateStatusText();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
