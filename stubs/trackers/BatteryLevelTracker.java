// Stands for WorkManager's BatteryNotLowTracker (restricted): its log tag.
package trackers;

public final class BatteryLevelTracker {
    public static final String TAG = "WM-BatteryNotLowTracker";

    private BatteryLevelTracker() {
    }
}
