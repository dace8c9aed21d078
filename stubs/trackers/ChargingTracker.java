// Stands for WorkManager's BatteryChargingTracker (restricted): its log tag.
package trackers;

public final class ChargingTracker {
    public static final String TAG = "WM-BatteryChrgTracker";

    private ChargingTracker() {
    }
}
