// Stands for a serial executor's queue (Room TransactionExecutor / WorkManager SerialExecutor): scheduleNext runs the next command, as the library code merged into app.dispatch.DispatchRunnable uses it.
package app.dispatch;

public interface QueuedExecutor {
    void scheduleNext();
}
