// Stands for datatransport's LogSourceMetrics.Builder (transport-runtime), as the app's merged copy
// (app/transport) uses it; package-private or internal in the served library. Only the members that the copy calls.
package reports;

public final class EventBatchBuilder {
    public Object s;
    public Object t;

    public EventBatchBuilder(int kind) {
    }
}
