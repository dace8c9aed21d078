// Stands for the Google Mobile Ads SDK's flag registry (not served here): a loads the flags, N8 is
// the background-initialisation flag (off).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class le {
    public static final Object N8 = Boolean.FALSE;

    private le() {
    }

    public static void a(Context context) {
    }
}
