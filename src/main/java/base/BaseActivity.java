package base;


import androidx.lifecycle.LifecycleOwner;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's list screen (VideosActivity): the screen subscribes its LiveData observers in
 * s() while it is started and removes them in t() when it stops.
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleOwner {
    // Subscribes the screen's observers.
    public abstract void s();

    // Removes the screen's observers.
    public abstract void t();

    @Override
    protected void onStart() {
        super.onStart();
        s();
    }

    @Override
    protected void onStop() {
        t();
        super.onStop();
    }

    // The shrunk names the screens call on the activity: l = registerForActivityResult (callback
    // first), m = getSupportFragmentManager, p = getSupportActionBar, r = setSupportActionBar.
    public final ActivityResultLauncher l(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }

    public final FragmentManager m() {
        return getSupportFragmentManager();
    }

    public final ActionBar p() {
        return getSupportActionBar();
    }

    public final void r(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
