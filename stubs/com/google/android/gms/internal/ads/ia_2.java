// Stands for an internal class of the Google Mobile Ads SDK (not served here) that owns one of the
// broadcast receivers merged into app.dispatch.AppBroadcastReceiver: a state constant and its update
// callback.
package com.google.android.gms.internal.ads;

public class ia_2 {
    public static int H;

    public void c(int state) {
    }
}
