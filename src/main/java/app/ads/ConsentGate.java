/*
 * Holds one process-wide flag that banner code reads before it builds a banner. The flag starts
 * true, and each update overwrites it with the consent SDK's canRequestAds answer for the given
 * context.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzd;

/**
 * Whether the consent state lets the app build a banner. Open until a consent update says that ads
 * may not be requested; each update (ConsentController.onConsentUpdated, through ControllerCallback
 * kind 5) stores its answer.
 */
public final class ConsentGate {
    public static final Companion Companion = new Companion();
    /**
     * Static, so every screen sees the last stored answer.
     */
    public static boolean canShowAds = true;

    private ConsentGate() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void update(Context context) {
            canShowAds = zzd.zza(context).zzb().canRequestAds();
        }
    }
}
