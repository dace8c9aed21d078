// Stands for datatransport's ClientMetrics (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package reports;

import java.util.List;

public class EventStoreReport {
    public final TransportState window;
    public final List logSourceMetrics;
    public final EventStoreStats globalMetrics;
    public final String appNamespace;

    public EventStoreReport(TransportState window, List logSourceMetrics, EventStoreStats globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
