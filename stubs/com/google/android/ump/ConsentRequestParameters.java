// Stands for the UMP consent SDK's ConsentRequestParameters (not served here), built from its
// builder (app.settings.BooleanPref: u = tagForUnderAgeOfConsent, t = the debug settings).
package com.google.android.ump;

import app.settings.BooleanPref;

public final class ConsentRequestParameters {
    public final boolean tagForUnderAgeOfConsent;
    public final Object debugSettings;

    public ConsentRequestParameters(BooleanPref builder) {
        this.tagForUnderAgeOfConsent = builder.u;
        this.debugSettings = builder.t;
    }
}
