// Stands for material's MaterialColors under the name widget/MaterialButtonHelper uses
// (resolveColor = getColor(view, attr)).
package util;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static int resolveColor(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }
}
