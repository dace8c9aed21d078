// Stands for WorkManager's StorageNotLowTracker (restricted): its log tag.
package trackers;

public final class StorageTracker {
    public static final String TAG = "WM-StorageNotLowTracker";

    private StorageTracker() {
    }
}
