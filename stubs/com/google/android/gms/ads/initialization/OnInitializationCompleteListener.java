// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served here); the
// status is the stand-in InitStatus.
package com.google.android.gms.ads.initialization;

import adinit.InitStatus;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitStatus status);
}
