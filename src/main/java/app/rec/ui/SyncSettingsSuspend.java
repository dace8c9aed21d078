/*
 * Coroutine body that reloads the zoom level from settings and, when a binding exists, sets the
 * controls' alpha from the same validateZoom call. It then queues LoadPreviewSuspend to run once
 * the activity is resumed.
 */
package app.rec.ui;

import app.binding.PlayerControlsBinding;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncSettingsSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;

    public SyncSettingsSuspend(RecActivity recActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SyncSettingsSuspend(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncSettingsSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RecActivity recActivity = this.activity;
        // ZoomScaleListener multiplies this field by each pinch factor, so this value becomes the
        // base for the next pinch.
        recActivity.zoomLevel = recActivity.getPrefsManager().validateZoom();
        PlayerControlsBinding playerControlsBinding = recActivity.binding;
        if (playerControlsBinding != null) {
            playerControlsBinding.setControlsAlpha(recActivity.getPrefsManager().validateZoom());
        }
        // launchWhenResumed holds the preview load until the activity reaches the resumed state.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recActivity).launchWhenResumed(new LoadPreviewSuspend(recActivity, null));
        return Unit.INSTANCE;
    }
}
