package app.ads;

import com.google.android.gms.internal.consent_sdk.zzk;

import app.consent.ConsentForm;
import androidx.appcompat.app.AppCompatActivity;
import core.Thumbnail;
import coroutine.Resumable;
import functions.FileDataSource;
import lambdas.SuspendLambda;

import checks.Intrinsics;
import scope.TaskScope;

/**
 * Shows the loaded consent form on the manager's activity.
 */
public final class ShowFormCoroutine extends SuspendLambda implements FileDataSource {

	public final ConsentForm form;
	public final AdMobManager owner;
	public final zzk information;

	public ShowFormCoroutine(ConsentForm consentForm, AdMobManager adMobManager, zzk zzk, Resumable continuation) {
		super(2, continuation);
		this.form = consentForm;
		this.owner = adMobManager;
		this.information = zzk;
	}

	@Override
	public final Resumable create(Object obj, Resumable continuation) {
		// Form, manager and information carry into each fresh instance; the scope argument is
		// unused.
		AdMobManager adMobManager = this.owner;
		zzk zzk = this.information;
		return new ShowFormCoroutine(this.form, adMobManager, zzk, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ShowFormCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Thumbnail.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Intrinsics.throwOnFailure(obj);
		AdMobManager adMobManager = this.owner;
		AppCompatActivity activity = adMobManager.activity;
		// The dismiss callback reuses this information object to check the status once the form is
		// dismissed.
		ConsentFormDismissCallback consentFormDismissCallback = new ConsentFormDismissCallback(this.information, adMobManager);
		this.form.show(activity, consentFormDismissCallback);
		return Thumbnail.INSTANCE;
	}
}
