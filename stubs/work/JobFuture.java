/*
 * Stands for WorkManager's JobListenableFuture (androidx.work), a Job wrapped as a
 * ListenableFuture, whose completion handler the shrinker merged into SuspendCleanupLambda; the
 * served work-runtime no longer has the class. Only the member that the merged code uses.
 */
package work;

import androidx.work.impl.utils.futures.SettableFuture;

public final class JobFuture {
    public final SettableFuture<Object> future = SettableFuture.create();
}
