// Stands for androidx.sqlite.db.SupportSQLiteStatement under its shrunk name, with the two calls that
// Room's auto-closing statement passes through (app.settings3.SwitchFunction kinds 7-8).
package p1;

public interface i_2 {
    Object B();

    Object j();
}
