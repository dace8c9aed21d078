/*
 * Turns a failed consent-information update into one log line through AppLogger.
 */
package listeners;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import logging.AppLogger;

/**
 * Failure callback of the consent SDK whose behaviour is chosen by kind. Kind 3: the consent
 * information update failed; it is only logged.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ConsentErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Logs the error code and the message; the kind given at construction plays no part in
        // what is logged.
        AppLogger.instance.log("userConsentSDK requestConsentInfoUpdate error " + formError.getErrorCode() + " " + formError.getMessage());
    }
}
