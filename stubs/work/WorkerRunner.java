// Stands for WorkManager's WorkerWrapper (its result future), as the library code merged into app.dispatch.DispatchRunnable uses it.
package work;

import workfutures.SettableResult;

public class WorkerRunner {
    public final SettableResult resultFuture = new SettableResult();
}
