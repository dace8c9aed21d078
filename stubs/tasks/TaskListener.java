// Stands for play-services-tasks' internal completion-listener interface (one per listener added to
// a Task) that tasks/CompletionDispatcher implements: dispatch is called once the task completes.
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskListener {
    void dispatch(Task task);
}
