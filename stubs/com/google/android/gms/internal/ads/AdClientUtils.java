// Stands for the Google Mobile Ads SDK's internal client utility (not served here): the hashed
// device id and the class names of the ad views whose loadAd is looked for on the stack.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdClientUtils {
    public static final String c = "com.google.android.gms.ads.AdView";
    public static final String d = "com.google.android.gms.ads.AdLoader";
    public static final String e = "com.google.android.gms.ads.admanager.AdManagerAdView";
    public static final String f = "com.google.android.gms.ads.AdLoader$Builder";
    public static final String g = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String h = "com.google.android.gms.ads.rewarded.RewardedAd";

    private AdClientUtils() {
    }

    public static String l(Context context) {
        return "";
    }
}
