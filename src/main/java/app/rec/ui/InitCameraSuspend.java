/*
 * Coroutine body that only shows the activity's camera picker. RecDialogClickListener's default
 * branch queues it with launchWhenStarted after stopping the recorder, so the picker waits until
 * the activity is at least started. create copies the activity into a fresh instance, and invoke
 * runs it with Unit.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InitCameraSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;

    public InitCameraSuspend(RecActivity recActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InitCameraSuspend(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitCameraSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RecActivity.showCameraPicker(this.activity);
        return Unit.INSTANCE;
    }
}
