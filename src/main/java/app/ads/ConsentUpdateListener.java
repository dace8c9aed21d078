/*
 * Continues the consent flow once the consent information has been refreshed. The manager's
 * consent callback runs first. Then one of two coroutines is started on the activity's lifecycle
 * scope: one loads the consent form when the SDK reports that a form is available, and the other
 * reloads the ads.
 */
package app.ads;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.ump.ConsentInformation;

import logging.AppLogger;

/**
 * Runs when the consent information is up to date: tells the controller (ConsentGate), then loads
 * the consent form when one is available, else goes on to initialise the ads.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

	public final ConsentInformationImpl information;
	public final AdMobManager owner;

	public ConsentUpdateListener(ConsentInformationImpl information, AdMobManager adMobManager) {
		this.information = information;
		this.owner = adMobManager;
	}

	@Override
	public final void onConsentInfoUpdateSuccess() {
		AdMobManager manager = this.owner;
		if (manager.testMode) {
			AppLogger.instance.log("userConsentSDK requestConsentInfoUpdate consentStatus " + information.getConsentStatus() + ", formAvailable " + information.isConsentFormAvailable());
		}
		// The callback runs before either branch, so it fires whether or not a form follows.
		manager.getConsentUpdated().invoke();
		if (information.isConsentFormAvailable()) {
			// launchWhenStarted holds the work until the activity is started, so the form is not
			// loaded while the activity is in the background.
			LifecycleOwnerKt.getLifecycleScope(manager.activity).launchWhenStarted(new LoadConsentFormCoroutine(manager, information, null));
		} else {
			LifecycleOwnerKt.getLifecycleScope(manager.activity).launchWhenStarted(new ReloadAdsCoroutine(manager, null));
		}
	}
}
