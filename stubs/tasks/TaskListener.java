// Stands for play-services-tasks' internal completion-listener interface (one per listener added to
// a Task) that tasks/CompletionDispatcher implements: dispatch is called once the task completes.
package tasks;

import androidx.emoji2.text.s_2;

public interface TaskListener {
    void dispatch(s_2 task);
}
