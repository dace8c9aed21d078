// Stands for Firebase Remote Config's activate() internals (not served here), under the shrunk
// name that the app's merged copy (app/transport/EventStoreTransaction.continueWith) uses: a ConfigContainer (id = its fetch time).
// Only the members that the copy calls.
package accountdata;

public class AccountInfo {
    public final String id;

    public AccountInfo(String id) {
        this.id = id;
    }
}
