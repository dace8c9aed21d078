// Stands for an internal class of the Google Mobile Ads SDK (not served here) that owns one of the
// broadcast receivers merged into app.dispatch.AppBroadcastReceiver: its main-thread handler and the
// update it runs on a broadcast.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class a9_2 {
    public static final Handler E = new Handler(Looper.getMainLooper());

    public void d() {
    }
}
