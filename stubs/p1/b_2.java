// Stands for androidx.sqlite.db.SupportSQLiteDatabase under its shrunk name, with the three getters
// that Room's auto-closing wrapper passes through (app.settings3.SwitchFunction kinds 3-5).
package p1;

public interface b_2 {
    Object f();

    Object s();

    Object p();
}
