// Stands for the R8-merged executor lambdas of the Firebase libraries; kind 8 is FCM's direct executor
// (Runnable::run), the one app.config.CallbackDispatcher passes.
package executors;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
