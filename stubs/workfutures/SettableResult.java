// Stands for WorkManager's SettableFuture (value, set, setFuture, cancel), as the library code merged into app.dispatch.DispatchRunnable uses it.
package workfutures;

import futures.ChainableFuture;

/**
 * Always overwrites and returns true; WorkManager's SettableFuture returns false once already
 * done.
 */
public class SettableResult implements ChainableFuture {
    public volatile Object value;

    public boolean set(Object result) {
        value = result;
        return true;
    }

    public boolean setFuture(ChainableFuture future) {
        value = future;
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        value = new CancelledState();
        return true;
    }
}
