package tasks;

import app.dispatch.TaskExecutor;

import handler.BackgroundHandler;

public abstract class TaskPools {

    /**
     * Shared executors, created once when the class is first loaded.
     */
    public static final BackgroundHandler ioPool;
    public static final TaskExecutor backgroundPool;

    static {
        BackgroundHandler backgroundHandler = new BackgroundHandler(3);
        ioPool = backgroundHandler;
        backgroundPool = new TaskExecutor(5);
    }

}
