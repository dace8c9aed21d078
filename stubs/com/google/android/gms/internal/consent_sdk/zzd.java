// Stands for the UMP consent SDK's internal entry point (not served here): zza(context) gives it,
// zzb() the consent information, zzc().zza(onLoaded, onFailed) loads the consent form. Consent is
// not required here, so no form is available: loading one fails.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import app.consent.FormLoadError;
import app.consent.LoadFailureListener;
import app.consent.LoadSuccessListener;

public final class zzd {
    private static final zzd INSTANCE = new zzd();
    private final ConsentInformationImpl information = new ConsentInformationImpl();

    private zzd() {
    }

    public static zzd zza(Context context) {
        return INSTANCE;
    }

    public ConsentInformationImpl zzb() {
        return information;
    }

    public zzd zzc() {
        return this;
    }

    public void zza(LoadSuccessListener onLoaded, LoadFailureListener onFailed) {
        onFailed.onConsentFormLoadFailure(new FormLoadError("No available form can be built."));
    }
}
