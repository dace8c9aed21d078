// Stands for the UMP consent SDK's ConsentDebugSettings.Builder (not served here) under its shrunk
// name: d = debug geography, e = test device hashed ids, a() = build (an app.consent.FormConsent).
package w4;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.consent.FormConsent;

public class k_2 extends settings.SettingsBuilder {
    public int d = 0;
    public Object e = new ArrayList<String>();

    public k_2(Context context) {
    }

    public FormConsent a() {
        formVersion = d;
        return new FormConsent(!((List<?>) e).isEmpty(), this);
    }
}
