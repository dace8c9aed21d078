// Stands for Firebase Remote Config's activate() internals (not served here), under the shrunk
// name that the app's merged copy (app/transport/EventStoreTransaction.continueWith) uses: the continuation that updates the activated configs.
// Only the members that the copy calls.
package accounts;

public class AccountSaveContinuation {
    public final AccountResolver resolver;

    public AccountSaveContinuation(AccountResolver resolver) {
        this.resolver = resolver;
    }
}
