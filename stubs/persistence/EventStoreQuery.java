// Stands for datatransport's a SQLiteEventStore cursor lambda (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package persistence;

public class EventStoreQuery implements StoreFunction {
    public final EventDatabase database;
    public final int kind;

    public EventStoreQuery(EventDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public Object onDatabase(Object input) {
        // Always null here, whereas the library's lambda reads its result from the cursor.
        return null;
    }
}
