// Stands for datatransport's EventStoreConfig (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package persistence;

public class EventStoreLimits {
    public static final EventStoreLimits DEFAULT = new EventStoreLimits(10485760L, 81920);

    public final long maxStorageSize;
    public final int maxBlobSize;

    public EventStoreLimits(long maxStorageSize, int maxBlobSize) {
        this.maxStorageSize = maxStorageSize;
        this.maxBlobSize = maxBlobSize;
    }
}
