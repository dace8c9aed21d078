// Stands for androidx.core's ViewCompat padding calls under the name widget/MaterialButtonHelper uses
// (getStart = getPaddingStart, getEnd = getPaddingEnd, set = setPaddingRelative).
package compat;

import android.view.View;

public final class RelativePadding {
    private RelativePadding() {
    }

    public static int getStart(View view) {
        return view.getPaddingStart();
    }

    public static int getEnd(View view) {
        return view.getPaddingEnd();
    }

    public static void set(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
