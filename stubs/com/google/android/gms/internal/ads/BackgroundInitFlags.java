// Stands for the Google Mobile Ads SDK's background-initialisation flags (not served here): both
// off, so initialisation runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class BackgroundInitFlags {
    public static final BackgroundInitFlags a = new BackgroundInitFlags();
    public static final BackgroundInitFlags b = new BackgroundInitFlags();

    private BackgroundInitFlags() {
    }

    public Object k() {
        return Boolean.FALSE;
    }
}
