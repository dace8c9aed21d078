/*
 * Starts the activity's preview from a coroutine in a single step with no suspension point. invoke
 * builds a fresh instance through create and runs it with Unit; invokeSuspend first rethrows a
 * failed result, then calls startPreviewWhenReady and finishes with Unit.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step launched once the camera has opened and its settings are re-applied
 * (SyncSettingsSuspend): starts the preview on the screen's surface, or without one.
 */
public final class LoadPreviewSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;

    public LoadPreviewSuspend(RecActivity recActivity, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.activity = recActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own copy bound to the new continuation; the activity is the only
        // captured state.
        return new LoadPreviewSuspend(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPreviewSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.activity.startPreviewWhenReady();
        return Unit.INSTANCE;
    }
}
