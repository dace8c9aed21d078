/*
 * Posts a task-completion callback to an executor. The constructor used fixes kind: 0 for a
 * CallbackDispatcher, 1 for an OnFailureListener, 2 for an OnSuccessListener. dispatch checks that
 * the listener is non-null under this instance's lock and, when it is, hands a DispatchRunnable
 * carrying this dispatcher, the task and code 22, 23 or 24 to the executor, so the listener work
 * runs on the executor rather than on the calling thread.
 */
package tasks;

import app.config.CallbackDispatcher;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import work.DispatchRunnable;

public final class CompletionDispatcher implements TaskListener {

    public final Executor executor;
    public final Object listener;
    /**
     * Each instance has its own lock, so a check here never contends with other dispatchers.
     */
    public final Object lock;
    public final int kind;

    public CompletionDispatcher(Executor executor, CallbackDispatcher callbackDispatcher) {
        kind = 0;
        lock = new Object();
        this.executor = executor;
        listener = callbackDispatcher;
    }

    @Override
    public final void dispatch(Task task) {
        switch (kind) {
            case 0:
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                // Kind 0 posts on every completion, whatever the task's outcome.
                executor.execute(new DispatchRunnable(this, task, 22));
                break;
            case 1:
                // Failure listeners are posted only when task.isSuccessful() is false and success listeners
                // only when it is true; kind 0 posts either way.
                if (!task.isSuccessful()) {
                    synchronized (lock) {
                        if (listener == null) {
                            return;
                        }
                    }
                    executor.execute(new DispatchRunnable(this, task, 23));
                    break;
                } else {
                    return;
                }
            // Reached only for kind 2, set by the OnSuccessListener constructor.
            default:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if (listener == null) {
                            return;
                        }
                    }
                    executor.execute(new DispatchRunnable(this, task, 24));
                    break;
                } else {
                    return;
                }
        }
    }

    /**
     * Kind 1 routes dispatch to the failure branch.
     */
    public CompletionDispatcher(Executor executor, OnFailureListener failureListener) {
        kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = failureListener;
    }

    /**
     * Kind 2 routes dispatch to the success branch.
     */
    public CompletionDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        kind = 2;
        lock = new Object();
        this.executor = executor;
        listener = onSuccessListener;
    }
}
