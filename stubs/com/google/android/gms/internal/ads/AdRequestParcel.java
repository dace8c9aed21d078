// Stands for the Google Mobile Ads SDK's internal ad request parcel (not served here): only the
// constructor that StorageUtils.createAdRequestParcel calls; it keeps nothing.
package com.google.android.gms.internal.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

public class AdRequestParcel {
    public AdRequestParcel(int version, long birthday, Bundle extras, int gender, List<String> keywords, boolean isTestDevice,
                int tagForChildDirectedTreatment, boolean manualImpressions, String publisherProvidedId,
                Object searchAdRequest, Location location, String contentUrl, Bundle networkExtras,
                Bundle customTargeting, List<String> categoryExclusions, String requestAgent, String callingPackage,
                boolean isDesignedForFamilies, Object adInfo, int tagForUnderAgeOfConsent, String maxAdContentRating,
                List<String> neighboringContentUrls, int httpTimeoutMillis, String adString) {
    }
}
