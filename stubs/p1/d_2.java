// Stands for androidx.sqlite's SupportSQLiteOpenHelper.Configuration under its shrunk name
// (context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery), as StorageUtils.o reads it.
package p1;

public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
    public boolean e;
}
