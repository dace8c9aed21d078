// Stands for WorkManager's BroadcastReceiverConstraintTracker (restricted): trackerType 0 = charging,
// 1 = battery not low, other = storage not low.
package trackers;

public class BroadcastStateTracker extends StateTracker {
    public final int trackerType;

    public BroadcastStateTracker(int trackerType) {
        this.trackerType = trackerType;
    }
}
