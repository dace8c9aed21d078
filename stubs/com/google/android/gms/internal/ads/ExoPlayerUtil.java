// Stands for ExoPlayer's Util inside the Google Mobile Ads SDK (not served here).
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class ExoPlayerUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private ExoPlayerUtil() {
    }
}
