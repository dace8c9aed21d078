// Stands for WorkManager's ConstraintTrackingWorker under the shrunk field names that the WorkManager
// code merged into app.dispatch.DispatchRunnable uses (its fields are private in the served class):
// x = the lock, y = constraints unmet, z = the result future.
package workers;

import workfutures.SettableResult;

public class ConstraintTrackingWorker {
    public final Object x = new Object();
    public volatile boolean y;
    public final SettableResult z = new SettableResult();
}
