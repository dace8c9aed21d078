// Stands for the UMP consent SDK's ConsentRequestParameters (not served here), built from its
// builder (com.bumptech.glide.manager.r: u = tagForUnderAgeOfConsent, t = the debug settings);
// a = tagForUnderAgeOfConsent.
package x6;

import com.bumptech.glide.manager.r;

public final class f_2 {
    public final boolean a;
    public final Object debugSettings;

    public f_2(r builder) {
        this.a = builder.u;
        this.debugSettings = builder.t;
    }
}
