// Stands for the UMP consent SDK's ConsentForm.OnConsentFormDismissedListener (not served here).
package app.consent;

public interface DismissListener {
    void onDismissed();
}
