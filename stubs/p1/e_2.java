// Stands for androidx.sqlite's SupportSQLiteOpenHelper.Factory: one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package p1;

public interface e_2 {
    f_2 o(d_2 configuration);
}
