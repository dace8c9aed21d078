// Stands for datatransport's SQLiteEventStore (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Supplier;

import runtime.TransportContext;
import synchronization.CriticalWork;
import synchronization.Scheduler;
import transport.Payload;

public class EventDatabase implements Scheduler, EventStoreProvider {
    public static final Payload DEFAULT_PAYLOAD = new Payload("proto");

    public final SQLiteDatabase database;
    public final EventStoreLimits limits;
    public final Object clock;
    public final Supplier<String> namespace;

    public EventDatabase(SQLiteDatabase database, EventStoreLimits limits, Object clock, Supplier<String> namespace) {
        this.database = database;
        this.limits = limits;
        this.clock = clock;
        this.namespace = namespace;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Object inTransaction(Object function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = ((StoreFunction) function).onDatabase(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the work outside any transaction, whereas SQLiteEventStore wraps it in one.
     */
    public Object runGuarded(CriticalWork work) {
        return work.storeEvent();
    }

    /**
     * Always null here, as if no row existed, whereas SQLiteEventStore looks up the stored
     * context's row id.
     */
    public static Long getContextId(SQLiteDatabase database, TransportContext context) {
        return null;
    }

    public static Object tryWithCursor(Cursor cursor, Object function) {
        try {
            return ((StoreFunction) function).onDatabase(cursor);
        } finally {
            cursor.close();
        }
    }
}
