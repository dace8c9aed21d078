// Stands for Guava's ListenableFuture as WorkManager uses it (cancel), as the library code merged into app.dispatch.DispatchRunnable uses it.
package futures;

public interface ChainableFuture {
    boolean cancel(boolean mayInterruptIfRunning);
}
