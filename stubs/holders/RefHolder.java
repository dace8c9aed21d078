/*
 * Stands for FrameworkSQLiteOpenHelper.DBRefHolder (sqlite-framework, private there): the holder
 * of the wrapped database that LazyStoreFactory kind 3 hands to DatabaseOpenHelper.
 */
package holders;

public final class RefHolder {
    public Object db;

    public RefHolder(int kind, Object db) {
        this.db = db;
    }
}
