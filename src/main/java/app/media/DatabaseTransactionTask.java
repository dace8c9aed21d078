/*
 * Runs one reusable Room statement: executeInTransaction acquires the shared statement, lets the
 * subclass bind its values through doInTransaction, executes it, and releases it in finally so the
 * statement is handed back even when binding or execution throws.
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public abstract class DatabaseTransactionTask extends SharedSQLiteStatement {
    public DatabaseTransactionTask(RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }

    /**
     * Subclasses bind obj's values here; executing the statement here would run it twice, since
     * the caller executes it afterwards.
     */
    public abstract void doInTransaction(SupportSQLiteStatement statement, Object obj);

    public final void executeInTransaction(Object obj) {
        SupportSQLiteStatement statement = acquire();
        try {
            doInTransaction(statement, obj);
            statement.execute();
        } finally {
            release(statement);
        }
    }
}
