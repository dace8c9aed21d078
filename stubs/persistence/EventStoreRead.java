// Stands for datatransport's SQLiteEventStore's time-window read (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package persistence;

public class EventStoreRead implements StoreFunction {
    public final int kind;
    public final long time;

    public EventStoreRead(int kind, long time) {
        this.kind = kind;
        this.time = time;
    }

    @Override
    public Object onDatabase(Object input) {
        // Always null here, whereas the library's read builds its window from the cursor.
        return null;
    }
}
