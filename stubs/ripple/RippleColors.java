// Stands for material's RippleUtils under the name widget/MaterialButtonHelper uses
// (sanitize = sanitizeRippleDrawableColor).
package ripple;

import android.content.res.ColorStateList;

import com.google.android.material.ripple.RippleUtils;

public final class RippleColors {
    private RippleColors() {
    }

    public static ColorStateList sanitize(ColorStateList rippleColor) {
        return RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }
}
