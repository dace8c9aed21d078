// Stands for Room's SupportSQLiteDatabase (Room is not served here) under the name
// app.media.ActionTask's merged Room code uses: execSql = execSQL(sql, bindArgs); apply is the
// call that code makes with null.
package sqlite;

public interface Database {
    void execSql(String sql, Object[] bindArgs);

    Object apply(Object arg);
}
