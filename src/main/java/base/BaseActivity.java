package base;


import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.app.AppCompatActivity;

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
}
