package app.ads;

import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.internal.consent_sdk.zzk;

import app.config.FailureHandler;
import core.Thumbnail;
import coroutine.Resumable;
import functions.FileDataSource;
import lambdas.SuspendLambda;

import checks.Intrinsics;
import scope.TaskScope;

/**
 * Requests a consent form for the manager's activity; ConsentFormListener then decides whether to
 * show it.
 */
public final class LoadConsentFormCoroutine extends SuspendLambda implements FileDataSource {

	public final AdMobManager owner;
	public final zzk information;

	public LoadConsentFormCoroutine(AdMobManager adMobManager, zzk zzk, Resumable continuation) {
		super(2, continuation);
		this.owner = adMobManager;
		this.information = zzk;
	}

	@Override
	public final Resumable create(Object obj, Resumable continuation) {
		return new LoadConsentFormCoroutine(this.owner, this.information, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LoadConsentFormCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Thumbnail.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Intrinsics.throwOnFailure(obj);
		zzk information = this.information;
		Intrinsics.checkExpression("information", information);
		AdMobManager adMobManager = this.owner;
		adMobManager.getClass();
		ConsentFormListener consentFormListener = new ConsentFormListener(information, adMobManager);
		FailureHandler failureHandler = new FailureHandler(4);
		zzd.zza(adMobManager.activity).zzc().zza(consentFormListener, failureHandler);
		// Completes in one step without suspending.
		return Thumbnail.INSTANCE;
	}
}
