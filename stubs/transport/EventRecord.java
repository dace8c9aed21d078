// Stands for the arguments of datatransport's SQLiteEventStore.recordLogEventDropped(count, reason,
// logSource), as app.config.CallbackDispatcher's merged Uploader lambda passes them.
package transport;

import metrics.DropReason;

public final class EventRecord {
    public final long count;
    public final String source;
    public final DropReason reason;

    public EventRecord(long count, String source, DropReason reason) {
        this.count = count;
        this.source = source;
        this.reason = reason;
    }
}
