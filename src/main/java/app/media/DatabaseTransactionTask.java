package app.media;

import runtime.Intrinsics;
import sqlite.Statement;
import statement.SharedStatement;

public abstract class DatabaseTransactionTask extends SharedStatement {
    public DatabaseTransactionTask(BaseDatabase database) {
        super(database);
        Intrinsics.checkParameterNotNull("database", database);
    }

    /**
     * Binds obj into the statement. Execution follows as soon as this returns.
     */
    public abstract void doInTransaction(Statement statement, Object obj);

    public final void executeInTransaction(Object obj) {
        Statement statement = acquire();
        try {
            doInTransaction(statement, obj);
            // The statement is released even when binding or execution throws, so it is always
            // returned.
            statement.execute();
        } finally {
            release(statement);
        }
    }
}
