package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import async.Resumable;
import common.Thumbnail;
import handlers.TaskResultHandler;
import com.google.android.play.core.review.ReviewInfo;
import sources.FileDataSource;

/**
 * Coroutine step that passes a finished task's result to a handler on the activity.
 */
public final class HandleTaskResultSuspend extends la.h_2 implements FileDataSource {
    public final androidx.emoji2.text.s_2 $task;
    public final TaskResultHandler $callback;
    public final RecActivity this$0;

    public HandleTaskResultSuspend(androidx.emoji2.text.s_2 task, TaskResultHandler callback, RecActivity recActivity, Resumable continuation) {
        super(2, continuation);
        this.$task = task;
        this.$callback = callback;
        this.this$0 = recActivity;
    }

    @Override
    public final Resumable a(Object value, Resumable continuation) {
        return new HandleTaskResultSuspend(this.$task, this.$callback, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HandleTaskResultSuspend) a(scope, (Resumable) continuation)).i(Thumbnail.INSTANCE);
    }

    @Override
    public final Object i(Object result) {
        androidx.emoji2.text.s_2 task = this.$task;
        k6.a_2.F(result);
        try {
            // The result is read and handed on only when task.i() returns true; otherwise nothing
            // happens.
            if (task.i()) {
                Object taskResult = task.e();
                k6.a_2.n("task.result", taskResult);
                this.$callback.handle(this.this$0, (ReviewInfo) taskResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Thumbnail.INSTANCE;
    }
}
