package app.ui.helpers;

import android.content.Context;
import android.view.Surface;

import androidx.lifecycle.h0_2;

import com.quadelix.backgroundvideorecorder.R;

import runtime.RuntimeHelpers;

/**
 * Starts at Surface.ROTATION_0 (0). OrientationListener passes it rotation indexes 0 to 3.
 */
public final class OrientationViewModel extends h0_2 {
    public final boolean isTablet;
    public final OrientationListener orientationListener;

    public OrientationViewModel(Context context) {
        RuntimeHelpers.checkParameterNotNull("context", context);
        super(Integer.valueOf(Surface.ROTATION_0));
        this.isTablet = context.getResources().getBoolean(R.bool.isTablet);
        // The listener gets the application context, and the passed context is not stored, so it
        // is not held after construction.
        Context applicationContext = context.getApplicationContext();
        this.orientationListener = new OrientationListener(this, applicationContext);
    }

    // The sensor listener runs only while the value is observed.
    @Override
    public final void g() {
        this.orientationListener.enable();
    }

    @Override
    public final void h() {
        this.orientationListener.disable();
    }
}
