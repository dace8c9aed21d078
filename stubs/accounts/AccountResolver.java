// Stands for Firebase Remote Config's activate() internals (not served here), under the shrunk
// name that the app's merged copy (app/transport/EventStoreTransaction.continueWith) uses: FirebaseRemoteConfig (store = activated configs cache, executor).
// Only the members that the copy calls.
package accounts;

import java.util.concurrent.Executor;

import accountdata.AccountInfo;
import operations.OperationImpl;

public class AccountResolver {
    public final Store store = new Store();
    /**
     * Runs each task at once on the calling thread; the library hands such work to a background
     * executor.
     */
    public final Executor executor = Runnable::run;

    public static class Store {
        public OperationImpl put(AccountInfo info) {
            return new OperationImpl(info);
        }
    }
}
