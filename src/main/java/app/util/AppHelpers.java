/*
 * Static utilities that pick a default from a list of supported values and size a view from a
 * data-binding adapter.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Static helpers of the app (settings defaults, binding adapters).
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    // The default among the supported values: the preferred one if listed, else the nearest one.
    public static int nearestSupported(int preferred, List<Integer> supported) {
        if (supported.isEmpty() || supported.contains(preferred)) {
            return preferred;
        }
        int best = supported.get(0);
        for (int value : supported) {
            // Differences are taken as long so extreme ints can't overflow, and ties keep the
            // earlier value. For example, preferred 30 with [25, 35] gives 25, and with [24, 60]
            // gives 24.
            if (Math.abs((long) value - preferred) < Math.abs((long) best - preferred)) {
                best = value;
            }
        }
        return best;
    }

    // Binding adapter of the overlay buttons: sets the view's layout width and height, in px.
    public static void setLayoutSize(View view, float width, float height) {
        // The view must already have layout params. Fractional sizes are truncated, so 48.9
        // becomes 48.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }
}
