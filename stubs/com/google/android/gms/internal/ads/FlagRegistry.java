// Stands for the Google Mobile Ads SDK's flag registry (not served here): load loads the flags, BACKGROUND_INIT is
// the background-initialisation flag (off).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class FlagRegistry {
    public static final Object BACKGROUND_INIT = Boolean.FALSE;

    private FlagRegistry() {
    }

    public static void load(Context context) {
    }
}
