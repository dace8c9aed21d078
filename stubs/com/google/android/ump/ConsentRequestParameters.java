// Stands for the UMP consent SDK's ConsentRequestParameters (not served here), built from its
// builder (com.bumptech.glide.manager.r: u = tagForUnderAgeOfConsent, t = the debug settings).
package com.google.android.ump;

import com.bumptech.glide.manager.r;

public final class ConsentRequestParameters {
    public final boolean tagForUnderAgeOfConsent;
    public final Object debugSettings;

    public ConsentRequestParameters(r builder) {
        this.tagForUnderAgeOfConsent = builder.u;
        this.debugSettings = builder.t;
    }
}
