// Stands for the UMP consent SDK's ConsentForm (not served here).
package app.consent;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, DismissListener listener);
}
