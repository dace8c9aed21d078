// Stands for the arguments of datatransport's SQLiteEventStore.recordLogEventDropped(count, reason,
// logSource), as app.config.CallbackDispatcher's merged Uploader lambda passes them.
package transport;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason;

public final class EventRecord {
    public final long count;
    public final String source;
    public final Reason reason;

    public EventRecord(long count, String source, Reason reason) {
        this.count = count;
        this.source = source;
        this.reason = reason;
    }
}
