/*
 * Turns raw device tilt angles into a rotation index published on the owning OrientationViewModel.
 * Each reading is snapped to the nearest multiple of 90 degrees, but only once it has moved at
 * least 50 degrees from the last snapped angle. This keeps the value from flickering near a
 * boundary. The view model gets a new value only when the index actually changes.
 */
package app.ui.helpers;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {
    public final OrientationViewModel viewModel;
    /**
     * -1 means no angle has been snapped yet, so the first valid reading is always accepted.
     */
    public int lastAngle = -1;

    public OrientationListener(OrientationViewModel orientationViewModel, Context context) {
        super(context);
        this.viewModel = orientationViewModel;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int orientation) {
        int i;
        // ORIENTATION_UNKNOWN is -1 and arrives when the device lies near flat; it is ignored and
        // lastAngle is kept.
        if (orientation == -1) {
            return;
        }
        int i2 = this.lastAngle;
        boolean z = true;
        if (i2 != -1) {
            // Circular distance between the two angles: readings 350 and 10 give 340 and 20, so
            // the distance is 20 and the reading is ignored.
            int iAbs = Math.abs(orientation - i2);
            int i3 = 360 - iAbs;
            if (iAbs > i3) {
                iAbs = i3;
            }
            if (iAbs < 50) {
                z = false;
            }
        }
        if (z) {
            // Rounds to the nearest quarter turn: 44 gives 0 and 46 gives 90, while 316 gives 360,
            // which % 360 brings back to 0.
            int i5 = (orientation + 45) / 90 * 90 % 360;
            this.lastAngle = i5;
            OrientationViewModel orientationViewModel = this.viewModel;
            // Map the snapped angle to a rotation index.
            if (orientationViewModel.isTablet) {
                i = i5 == 0 ? 0 : i5 == 90 ? 1 : i5 == 180 ? 2 : 3;
            } else {
                // Phones map 90 to 3 and 270 to 1, the reverse of the tablet table.
                i = i5 == 0 ? 0 : i5 == 90 ? 3 : i5 == 180 ? 2 : 1;
            }
            Integer num = (Integer) orientationViewModel.getValue();
            if (num == null || i != num.intValue()) {
                orientationViewModel.setValue(Integer.valueOf(i));
            }
        }
    }
}
