// Stands for the Google Mobile Ads SDK's initialisation-complete callback (not served here).
package com.google.android.gms.internal.ads;

public class InitializationCallback {
    public final MobileAdsSettingManager manager;

    public InitializationCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
