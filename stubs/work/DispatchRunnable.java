// Stands for play-services-tasks' internal runnables that hand a completed task to its listener on
// the listener's executor, under the shrunk name tasks/CompletionDispatcher uses (kind 22 complete
// listener, 23 failure listener, 24 success listener). As in the library, the listener is read
// under the dispatcher's lock and skipped when it was cleared.
package work;

import tasks.CompletionDispatcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class DispatchRunnable implements Runnable {
    public final CompletionDispatcher dispatcher;
    public final Task task;
    public final int kind;

    public DispatchRunnable(CompletionDispatcher dispatcher, Task task, int kind) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (dispatcher.lock) {
            Object listener = dispatcher.listener;
            if (listener == null) {
                return;
            }
            switch (kind) {
                case 22:
                    ((OnCompleteListener) listener).onComplete(task);
                    break;
                case 23:
                    ((OnFailureListener) listener).onFailure(task.getException());
                    break;
                default:
                    ((OnSuccessListener) listener).onSuccess(task.getResult());
                    break;
            }
        }
    }
}
