// Stands for the Google Mobile Ads SDK's parcel of a request configuration (not served here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public class RequestConfigurationParcel {
    public final RequestConfiguration configuration;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
