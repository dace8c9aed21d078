package tasks;

import app.dispatch.TaskExecutor;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public abstract class TaskPools {

    /**
     * Shared executors, created once when the class is first loaded.
     */
    public static final Executor ioPool;
    public static final TaskExecutor backgroundPool;

    static {
        Executor backgroundHandler = TaskExecutors.MAIN_THREAD;
        ioPool = backgroundHandler;
        backgroundPool = new TaskExecutor(5);
    }

}
