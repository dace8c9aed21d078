/*
 * Holds a rotation index that observers read, starting at ROTATION_0, and feeds it from an
 * OrientationListener it owns. The isTablet resource is read once, and the listener is built
 * around this object so it can call setValue directly.
 */
package app.ui.helpers;

import android.content.Context;
import android.view.Surface;

import androidx.lifecycle.MutableLiveData;

import com.quadelix.backgroundvideorecorder.R;

import kotlin.jvm.internal.Intrinsics;

public final class OrientationViewModel extends MutableLiveData<Integer> {
    public final boolean isTablet;
    public final OrientationListener orientationListener;

    public OrientationViewModel(Context context) {
        super(Integer.valueOf(Surface.ROTATION_0));
        Intrinsics.checkNotNullParameter(context, "context");
        // Read once here; OrientationListener picks its angle-to-index table from this flag.
        this.isTablet = context.getResources().getBoolean(R.bool.isTablet);
        // Passing the application context keeps the listener from holding the caller's context,
        // which may be an activity.
        Context applicationContext = context.getApplicationContext();
        this.orientationListener = new OrientationListener(this, applicationContext);
    }

    // The sensor listener runs only while the value is observed.
    @Override
    public final void onActive() {
        this.orientationListener.enable();
    }

    @Override
    public final void onInactive() {
        this.orientationListener.disable();
    }
}
