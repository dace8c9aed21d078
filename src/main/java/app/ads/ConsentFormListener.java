/*
 * Receives a successfully loaded consent form and decides whether to show it. If the status is
 * REQUIRED, it launches ShowFormCoroutine with the form, manager and information. For any other
 * status it launches ReloadAfterFormCoroutine, which initialises ads directly. Both coroutines are
 * launched with launchWhenStarted on the activity's lifecycle scope, so they wait until the
 * activity is started.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.ump.ConsentInformation;

import com.google.android.ump.ConsentForm;
import app.consent.FormCallback;
import app.consent.LoadSuccessListener;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.Continuation;
import logging.AppLogger;

public final class ConsentFormListener implements FormCallback, LoadSuccessListener {

	public final AdMobManager owner;
	public final ConsentInformationImpl information;

	public ConsentFormListener(ConsentInformationImpl information, AdMobManager adMobManager) {
		this.owner = adMobManager;
		this.information = information;
	}

	@Override
	public final void onConsentFormLoadSuccess(ConsentForm form) {
		AdMobManager manager = this.owner;
		// A null manager or information throws NullPointerException here, before any logging or
		// launch happens.
		Intrinsics.checkNotNullParameter(manager, "this$0");
		ConsentInformationImpl information = this.information;
		Intrinsics.checkNotNullParameter(information, "$information");
		if (manager.testMode) {
			AppLogger.instance.log(AppUtils.concat("userConsentSDK loadConsentForm consentStatus ", information.getConsentStatus()));
		}
		// The status is read again at this point, so the branch follows the status at the moment
		// the form finished loading.
		boolean formRequired = information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
		AppCompatActivity activity = manager.activity;
		if (formRequired) {
			androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new ShowFormCoroutine(form, manager, information, null));
		} else {
			androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new ReloadAfterFormCoroutine(manager, (Continuation) null));
		}
	}
}
