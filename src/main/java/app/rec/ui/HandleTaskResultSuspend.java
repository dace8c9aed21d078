/*
 * Coroutine body that takes a finished Google Play services Task and passes its result, cast to
 * ReviewInfo, to a TaskResultHandler together with the activity. create copies the task, handler
 * and activity into a new instance, and invoke runs it at once with Unit.
 */
package app.rec.ui;



import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import handlers.TaskResultHandler;
import com.google.android.play.core.review.ReviewInfo;
import kotlin.jvm.functions.Function2;

public final class HandleTaskResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final com.google.android.gms.tasks.Task task;
    public final TaskResultHandler callback;
    public final RecActivity activity;

    public HandleTaskResultSuspend(com.google.android.gms.tasks.Task task, TaskResultHandler callback, RecActivity recActivity, Continuation continuation) {
        super(2, continuation);
        this.task = task;
        this.callback = callback;
        this.activity = recActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HandleTaskResultSuspend(this.task, this.callback, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HandleTaskResultSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The field is read before throwOnFailure, which rethrows if the resumed result carries a
        // failure.
        com.google.android.gms.tasks.Task task = this.task;
        ResultKt.throwOnFailure(result);
        try {
            // The result is read and handed on only when task.isSuccessful() returns true; otherwise nothing
            // happens.
            if (task.isSuccessful()) {
                Object taskResult = task.getResult();
                // A null result throws NullPointerException here, and a result that is not a
                // ReviewInfo throws ClassCastException on the next line; both land in the catch
                // below.
                Intrinsics.checkNotNullExpressionValue(taskResult, "task.result");
                this.callback.handle(this.activity, (ReviewInfo) taskResult);
            }
        } catch (Exception e) {
            // Any exception, including one thrown by the handler, is only printed, and the
            // coroutine still completes with Unit.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
