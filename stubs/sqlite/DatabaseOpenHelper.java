/*
 * Stands for FrameworkSQLiteOpenHelper.OpenHelper (sqlite-framework, private there): the platform
 * SQLiteOpenHelper that forwards to a SupportSQLiteOpenHelper.Callback. Only what LazyStoreFactory
 * kind 3 builds: the constructor, and the callbacks forwarded with the platform database.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import holders.RefHolder;

/**
 * Only onCreate and onUpgrade reach the callback; the real helper also forwards onConfigure,
 * onOpen and onDowngrade, so here a downgrade gets SQLiteOpenHelper's default, which throws.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final RefHolder dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLossOnRecovery;

    public DatabaseOpenHelper(Context context, String name, RefHolder dbRef, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLossOnRecovery) {
        super(context, name, null, callback.version);
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    private FrameworkSQLiteDatabase wrap(SQLiteDatabase database) {
        FrameworkSQLiteDatabase wrapped = new FrameworkSQLiteDatabase(database);
        dbRef.db = wrapped;
        return wrapped;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        callback.onCreate(wrap(database));
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(database), oldVersion, newVersion);
    }
}
