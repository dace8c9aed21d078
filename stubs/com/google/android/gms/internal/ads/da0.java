// Stands for an internal singleton class of the Google Mobile Ads SDK (not served here), built with
// a kind number as RecorderUtils' companion does.
package com.google.android.gms.internal.ads;

public class da0 {
    public final int kind;

    public da0(int kind) {
        this.kind = kind;
    }
}
