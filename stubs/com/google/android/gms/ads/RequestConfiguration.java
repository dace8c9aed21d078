// Stands for the Google Mobile Ads SDK's RequestConfiguration as the SDK holds it internally (not
// served here): child-directed tag, under-age tag, max content rating, test device ids.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    /**
     * Mutable public fields here, unlike the SDK's class, which has a Builder and getters.
     */
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
    public String maxAdContentRating = null;
    public List<String> testDeviceIds = new ArrayList<>();

    public RequestConfiguration() {
    }

    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
    }
}
