/*
 * Stands for WorkManager's SettableFuture (androidx.work.impl.utils.futures) under the shrunk name
 * and members (setError = setException) that the merged JobListenableFuture code in
 * app/datastore/SuspendCleanupLambda uses.
 */
package futures;

import androidx.work.impl.utils.futures.SettableFuture;

public final class SettableResult {
    private final SettableFuture<Object> future = SettableFuture.create();

    public boolean isDone() {
        return future.isDone();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    public boolean setError(Throwable error) {
        return future.setException(error);
    }
}
