/*
 * Listener that runs when the consent form is dismissed. It reads the current status from the
 * consent information it captured. If the status is OBTAINED, it launches ShowAdsCoroutine on the
 * activity's lifecycle scope to start ads. In test mode it also logs a closed-dialog line on every
 * dismissal, whatever the status.
 */
package app.ads;

import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.ump.ConsentInformation;

import com.google.android.ump.ConsentForm;

import kotlin.coroutines.Continuation;
import logging.AppLogger;
import app.util.TextHelpers;

public final class ConsentFormDismissCallback implements ConsentForm.OnConsentFormDismissedListener {

	public final ConsentInformationImpl information;
	public final AdMobManager owner;

	public ConsentFormDismissCallback(ConsentInformationImpl information, AdMobManager adMobManager) {
		this.information = information;
		this.owner = adMobManager;
	}

	public final void onConsentFormDismissed() {
		ConsentInformationImpl information2 = this.information;
		int consentStatus = information2.getConsentStatus();
		AdMobManager adMobManager = this.owner;
		// Any status other than OBTAINED skips starting ads, and only the log line below runs.
		if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
			if (adMobManager.testMode) {
				AppLogger.instance.log(TextHelpers.concat("userConsentSDK loadConsentForm consentStatus ", information2.getConsentStatus(), " (OBTAINED)"));
			}
			// launchWhenStarted holds the coroutine until the activity reaches at least the
			// started state.
			androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(adMobManager.activity).launchWhenStarted(new ShowAdsCoroutine(adMobManager, (Continuation) null));
		}
		if (adMobManager.testMode) {
			AppLogger.instance.log(TextHelpers.concat("userConsentSDK loadConsentForm consentStatus ", information2.getConsentStatus(), " closed dialog"));
		}
	}
}
