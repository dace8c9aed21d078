/*
 * Handles a consent form load failure by writing one line with the error's message to the shared
 * app logger. Nothing is retried or shown to the user.
 */
package app.config;

import app.consent.FormLoadError;
import app.consent.LoadFailureListener;

import logging.AppLogger;

/**
 * Failure callback of the consent SDK whose behaviour is chosen by kind. Kind 4: a consent form
 * failed to load; it is only logged, and no banner is built for this screen.
 */
public final class FailureHandler implements LoadFailureListener {
    public final int kind;

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentFormLoadFailure(FormLoadError formLoadError) {
        // A null message appears in the line as the text "null".
        AppLogger.instance.log("userConsentSDK loadConsentForm error " + formLoadError.message);
    }
}
