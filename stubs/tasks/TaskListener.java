// Stands for play-services-tasks' internal completion-listener interface (one per listener added to
// a Task) that tasks/CompletionDispatcher implements: dispatch is called once the task completes.
package tasks;

public interface TaskListener {
    void dispatch(Task task);
}
