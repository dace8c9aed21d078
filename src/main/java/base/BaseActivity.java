/*
 * Abstract activity that ties observer registration to the started state: subclasses provide the
 * two hooks, and the base class calls them from onStart and onStop.
 */
package base;


import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's list screen (VideosActivity): the screen subscribes its LiveData observers in
 * subscribeObservers() while it is started and removes them in unsubscribeObservers() when it stops.
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleOwner {
    // Subscribes the screen's observers.
    public abstract void subscribeObservers();

    // Removes the screen's observers.
    public abstract void unsubscribeObservers();

    @Override
    protected void onStart() {
        super.onStart();
        subscribeObservers();
    }

    @Override
    protected void onStop() {
        // The order mirrors onStart: subscribe after super.onStart, unsubscribe before
        // super.onStop.
        unsubscribeObservers();
        super.onStop();
    }
}
