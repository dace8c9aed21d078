// Stands for androidx.appcompat.content.res.AppCompatResources (getDrawable) under the name the
// code uses.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class Drawables {
    private Drawables() {
    }

    public static Drawable get(Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
