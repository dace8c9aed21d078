// Stands for WorkManager's ListenableWorker.Result.retry(), as the library code merged into app.dispatch.DispatchRunnable uses it.
package results;

public final class RetryResult {
}
