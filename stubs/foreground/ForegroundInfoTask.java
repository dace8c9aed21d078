// Stands for WorkManager's WorkForegroundRunnable (its future and worker), as the library code merged into app.dispatch.DispatchRunnable uses it.
package foreground;

import futures.ChainableFuture;
import workfutures.SettableResult;

public class ForegroundInfoTask {
    public final SettableResult future = new SettableResult();
    public Worker worker;

    public interface Worker {
        ChainableFuture getForegroundInfoAsync();
    }
}
