package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity, which RecActivity extends. PermissionManager holds it weakly to show
 * its dialogs and ask for permissions.
 */
public abstract class MainController extends AppCompatActivity {
    // Called by AppBroadcastReceiver kind 0 (which nothing in the app registers).
    public void onChange() {
    }
}
