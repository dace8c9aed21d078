// Stands for ExoPlayer's NetworkTypeObserver inside the Google Mobile Ads SDK (not served here):
// f = update the network type of an observer.
package com.google.android.gms.internal.ads;

public class NetworkTypeObserver {
    public int networkType;

    public static void f(int networkType, NetworkTypeObserver observer) {
        observer.networkType = networkType;
    }
}
