// Stands for Firebase Remote Config's activate() internals (not served here), under the shrunk
// name that the app's merged copy (app/transport/EventStoreTransaction.continueWith) uses: a Continuation.
// Only the members that the copy calls.
package operations;

public interface TaskContinuation {
    Object continueWith(Operation operation);
}
