// Stands for datatransport's GlobalMetrics (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package reports;

public class EventStoreStats {
    public static final int MARKER = 0;

    public final PayloadLimits storageMetrics;

    public EventStoreStats(PayloadLimits storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
