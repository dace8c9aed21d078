/*
 * Delivers a camera error to the activity from a coroutine in one step with no suspension. invoke
 * creates a copy through create and runs it with Unit. invokeSuspend rethrows a failed result,
 * then passes the message and the critical flag to showCameraError.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that shows a camera error on the activity. create() builds a fresh copy carrying the
 * message and the critical flag.
 */
public final class ShowCameraErrorSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;
    public final String message;
    public final boolean critical;

    /**
     * Arity 2 marks this as a two-argument suspend lambda taking a scope and a continuation.
     */
    public ShowCameraErrorSuspend(RecActivity recActivity, String message, boolean critical, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
        this.message = message;
        this.critical = critical;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy carries every captured value, so whichever instance is launched shows the same
        // message and flag.
        return new ShowCameraErrorSuspend(this.activity, this.message, this.critical, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowCameraErrorSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result throws here, before anything is shown.
        kotlin.ResultKt.throwOnFailure(result);
        RecActivity recActivity = this.activity;
        recActivity.showCameraError(this.message, this.critical);
        return Unit.INSTANCE;
    }
}
