// Stands for androidx.appcompat.app.AppCompatActivity under its shrunk name, with its members as the
// settings screen calls them: r = setSupportActionBar, p = getSupportActionBar, m =
// getSupportFragmentManager.
package app.dispatch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class o_2 extends AppCompatActivity {
    public final void r(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final c_2 p() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new c_2(actionBar);
    }

    public final FragmentManager m() {
        return getSupportFragmentManager();
    }
}
