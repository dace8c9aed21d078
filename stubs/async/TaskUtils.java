// Stands for Firebase Remote Config's activate() internals (not served here), under the shrunk
// name that the app's merged copy (app/transport/EventStoreTransaction.continueWith) uses: Tasks.forResult.
// Only the members that the copy calls.
package async;

import operations.OperationImpl;

public final class TaskUtils {
    private TaskUtils() {
    }

    public static Object completed(Object result) {
        return new OperationImpl(result);
    }
}
