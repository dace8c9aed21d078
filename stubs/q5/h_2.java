/*
 * Stands for play-services-tasks' Task under the shrunk names that RemoteConfigLoader calls
 * (f = continueWithTask, k = onSuccessTask, b = addOnCompleteListener), over a real Task. Part of
 * the Remote Config replacement.
 */
package q5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class h_2 {
    public final Task task;

    public h_2(Task task) {
        this.task = task;
    }

    public p_2 f(Executor executor, Continuation continuation) {
        return new p_2(task.continueWithTask(executor, continuation));
    }

    public p_2 k(Executor executor, SuccessContinuation continuation) {
        return new p_2(task.onSuccessTask(executor, continuation));
    }

    public h_2 b(Executor executor, OnCompleteListener listener) {
        task.addOnCompleteListener(executor, listener);
        return this;
    }

    // The app's completion listeners (app.config.CallbackDispatcher) take the tasks.Task view.
    public h_2 b(Executor executor, final tasks.TaskCompletionListener listener) {
        task.addOnCompleteListener(executor, new OnCompleteListener() {
            @Override
            public void onComplete(final Task completed) {
                listener.onComplete(new tasks.Task() {
                    @Override
                    public boolean isSuccessful() {
                        return completed.isSuccessful();
                    }

                    @Override
                    public Object getResult() {
                        return completed.getResult();
                    }

                    @Override
                    public Exception getException() {
                        return completed.getException();
                    }

                    @Override
                    public tasks.Task continueWith(Executor continuationExecutor, final Object continuation) {
                        final tasks.Task self = this;
                        continuationExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ((tasks.TaskContinuation) continuation).then(self);
                            }
                        });
                        return self;
                    }
                });
            }
        });
        return this;
    }
}
