// Stands for datatransport's LogEventDropped (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package reports;

public class LogEventDropped {
    public final long count;
    public final DropReason reason;

    public LogEventDropped(long count, DropReason reason) {
        this.count = count;
        this.reason = reason;
    }
}
