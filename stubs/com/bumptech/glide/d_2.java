// Stands for Play services' com.google.android.gms.common.util.PlatformVersion under the shrunk name
// the code uses: k = isAtLeastO.
package com.bumptech.glide;

public final class d_2 {
    private d_2() {
    }

    public static boolean k() {
        return com.google.android.gms.common.util.PlatformVersion.isAtLeastO();
    }
}
