// Stands for Firebase Remote Config's activate() internals (not served here), under the shrunk
// name that the app's merged copy (app/transport/EventStoreTransaction.continueWith) uses: the Task implementation.
// Only the members that the copy calls.
package operations;

import java.util.concurrent.Executor;

public class OperationImpl implements Operation {
    private final Object result;

    public OperationImpl(Object result) {
        this.result = result;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public Object getResult() {
        return result;
    }

    /**
     * Ignores both arguments and returns itself, whereas a real Task runs the continuation.
     */
    public Object then(Executor executor, Object continuation) {
        return this;
    }
}
