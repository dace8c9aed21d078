// Stands for MaterialButton's package-private setInternalBackground, which material's own
// MaterialButtonHelper calls and the copy in widget/MaterialButtonHelper calls from another package:
// this class sits in material's package to reach it.
package com.google.android.material.button;

import android.graphics.drawable.Drawable;

public final class MaterialButtonAccess {
    private MaterialButtonAccess() {
    }

    public static void setInternalBackground(MaterialButton button, Drawable background) {
        button.setInternalBackground(background);
    }
}
