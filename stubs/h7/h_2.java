/*
 * Stands for Firebase's direct executor (FirebaseExecutors.directExecutor()): runs each task at
 * once on the calling thread. Part of the Remote Config replacement.
 */
package h7;

import java.util.concurrent.Executor;

public enum h_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
