// Stands for datatransport's StorageMetrics (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package reports;

public class PayloadLimits {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public PayloadLimits(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
