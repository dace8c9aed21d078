// Stands for androidx.sqlite's FrameworkSQLiteOpenHelper under its shrunk name: only the constructor
// that StorageUtils.o calls.
package q1;

public class g_2 extends p1.f_2 {
    public g_2(Object context, Object name, Object callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
    }
}
