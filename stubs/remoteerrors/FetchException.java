// Stands for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (not served here).
package remoteerrors;

public class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }
}
