/*
 * Coroutine body that shows the recording screen's controls only when the ad status is
 * AdStatus.ALL_ADS, and hides them for any other status. RecActivityCallback action 0 launches it
 * on the activity's lifecycle scope with each new AdStatus. create copies the activity and status
 * into a fresh instance, and invoke runs invokeSuspend at once with Unit.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.BR;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import ads.AdStatus;
import app.binding.PlayerControlsBinding;
import app.binding.RecLayoutBinding;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyAdsModeSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;
    public final AdStatus adStatus;

    public ApplyAdsModeSuspend(RecActivity recActivity, AdStatus adStatus, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
        this.adStatus = adStatus;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyAdsModeSuspend(this.activity, this.adStatus, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyAdsModeSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PlayerControlsBinding playerControlsBinding = this.activity.binding;
        // With no binding yet, the status is dropped and nothing is updated.
        if (playerControlsBinding != null) {
            AdStatus allAds = AdStatus.ALL_ADS;
            boolean allAdsMode = this.adStatus == allAds;
            // The cast assumes the activity's binding is a RecLayoutBinding; any other
            // implementation throws ClassCastException here.
            RecLayoutBinding recLayoutBinding = (RecLayoutBinding) playerControlsBinding;
            recLayoutBinding.showControls = allAdsMode;
            // mark the bound value dirty and request a rebind
            synchronized (recLayoutBinding) {
                recLayoutBinding.mDirtyFlags |= 0x800L;
            }
            recLayoutBinding.notifyPropertyChanged(BR.showControls);
            // Runs the pending rebind now instead of waiting for the next frame, so the controls
            // change on this pass.
            recLayoutBinding.executePendingBindings();
        }
        return Unit.INSTANCE;
    }
}
