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
}
