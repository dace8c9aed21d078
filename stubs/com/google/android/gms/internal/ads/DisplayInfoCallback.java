// Stands for ExoPlayer's NetworkTypeObserver display-info callback (API 31) inside the Google Mobile
// Ads SDK (not served here): reports 5G non-standalone as network type 10, else 5.
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver observer;

    public DisplayInfoCallback(NetworkTypeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        NetworkTypeObserver.f(override == 3 || override == 4 || override == 5 ? 10 : 5, observer);
    }
}
