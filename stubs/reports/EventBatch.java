// Stands for datatransport's LogSourceMetrics (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package reports;

import java.util.List;

public class EventBatch {
    public static final int MARKER = 0;

    public final String logSource;
    public final List events;

    public EventBatch(String logSource, List events) {
        this.logSource = logSource;
        this.events = events;
    }
}
