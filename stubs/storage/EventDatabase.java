// Stands for datatransport's SQLiteEventStore (served, but the members that app.config.CallbackDispatcher's
// merged Uploader lambdas call are package-private there): the database, the id-list helper and the
// dropped-event record.
package storage;

import android.database.sqlite.SQLiteDatabase;

import transport.EventRecord;

public class EventDatabase {
    private final SQLiteDatabase database;

    public EventDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** "(1, 2, 3)" for an SQL IN clause. */
    public static String toIdList(Iterable<?> ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Object id : ids) {
            if (builder.length() > 1) builder.append(',');
            builder.append(id);
        }
        return builder.append(')').toString();
    }

    public void recordDropped(EventRecord record) {
        // Always inserts; the real store first adds the count to a matching source-and-reason row
        // when one exists.
        database.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                new Object[]{record.source, record.reason.getNumber(), record.count});
    }
}
