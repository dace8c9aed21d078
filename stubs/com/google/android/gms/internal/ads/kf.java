// Stands for the Google Mobile Ads SDK's background-initialisation flags (not served here): both
// off, so initialisation runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class kf {
    public static final kf a = new kf();
    public static final kf b = new kf();

    private kf() {
    }

    public Object k() {
        return Boolean.FALSE;
    }
}
