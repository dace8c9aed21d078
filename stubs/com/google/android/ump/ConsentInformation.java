// Stand-in for the UMP consent SDK's com.google.android.ump.ConsentInformation (not served here):
// only the members the app calls (the implementation is consent_sdk.ConsentInformationImpl).
package com.google.android.ump;

public interface ConsentInformation {
    int getConsentStatus();

    boolean isConsentFormAvailable();

    boolean canRequestAds();

    interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
