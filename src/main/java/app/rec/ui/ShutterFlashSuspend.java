/*
 * Runs ShutterFlash.run from a coroutine as a two-state machine on label. State 0 sets label to 1
 * before calling run. If run suspends during its delay, the resumption re-enters invokeSuspend in
 * state 1, which only checks the result and finishes with Unit. Any further entry throws.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step of RecActionTask's default action (the shutter callback of the screen's photo
 * button): flashes the screen through ShutterFlash.
 */
public final class ShutterFlashSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;
    public int label;

    public ShutterFlashSuspend(RecActivity recActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShutterFlashSuspend(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShutterFlashSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call: if run suspends, the resume must land in case 1 instead of
                // starting a second flash.
                this.label = 1;
                // run returns the COROUTINE_SUSPENDED marker while its delay is pending; passing
                // that marker up makes the caller wait.
                if (new ShutterFlash(this.activity).run(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
