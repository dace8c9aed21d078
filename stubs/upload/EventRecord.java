// Stands for datatransport's SQLiteEventStore.recordLogEventDropped's arguments (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package upload;

import reports.DropReason;

public class EventRecord implements persistence.StoreFunction {
    public final long count;
    public final String source;
    public final DropReason reason;

    public EventRecord(long count, String source, DropReason reason) {
        this.count = count;
        this.source = source;
        this.reason = reason;
    }

    @Override
    public Object onDatabase(Object input) {
        return null;
    }
}
