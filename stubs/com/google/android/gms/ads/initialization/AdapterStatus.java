// Stands for the Google Mobile Ads SDK's AdapterStatus (not served here).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String description();

    int latency();
}
