// Stands for AbstractFuture.Cancellation (the value of a cancelled WorkManager future), as the library code merged into app.dispatch.DispatchRunnable uses it.
package workfutures;

public final class CancelledState {
}
