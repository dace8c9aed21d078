// Not app code: stands for play-services-tasks' internal direct executor (TaskExecutors'
// zza), which the shrinker placed under this name; tasks/TaskPools uses it. Runs each task at once.
package app.dispatch;

import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {
    public TaskExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
