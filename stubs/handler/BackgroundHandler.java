// Stands for play-services-tasks' main-thread executor (TaskExecutors.MAIN_THREAD, an internal
// Handler-backed Executor) under the shrunk name that tasks/TaskPools and tasks/CompletionDispatcher
// use: runs each task on the main looper.
package handler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class BackgroundHandler implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BackgroundHandler(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
