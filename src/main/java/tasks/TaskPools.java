/*
 * Holds two shared executors created once when the class loads: the Play services main-thread
 * executor and a TaskExecutor built with code 5.
 */
package tasks;

import app.dispatch.TaskExecutor;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public abstract class TaskPools {

    public static final Executor mainThreadExecutor;
    public static final TaskExecutor directExecutor;

    static {
        mainThreadExecutor = TaskExecutors.MAIN_THREAD;
        directExecutor = new TaskExecutor(5);
    }

}
