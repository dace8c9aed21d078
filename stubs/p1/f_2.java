// Stands for androidx.sqlite's SupportSQLiteOpenHelper under its shrunk name.
package p1;

public class f_2 {
}
