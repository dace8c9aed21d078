// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served here); the
// status is the stand-in InitializationStatus.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
