/*
 * Coroutine body that asks the consent SDK to load a form for the manager's activity. It builds a
 * ConsentFormListener from the same information and manager to handle success, and a
 * FailureHandler to handle failure. Both go to the SDK's form loader, which it gets from the
 * activity. create copies the captured manager and information into a fresh instance for each
 * launch, and invoke runs that instance's body at once.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;

import app.config.FailureHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
public final class LoadConsentFormCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final AdMobManager owner;
	public final ConsentInformationImpl information;

	public LoadConsentFormCoroutine(AdMobManager adMobManager, ConsentInformationImpl information, Continuation continuation) {
		super(2, continuation);
		this.owner = adMobManager;
		this.information = information;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new LoadConsentFormCoroutine(this.owner, this.information, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LoadConsentFormCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// throwOnFailure rethrows if the resumed result carries an exception. Otherwise the body
		// runs straight through without suspending and returns Unit.
		ResultKt.throwOnFailure(obj);
		ConsentInformationImpl information = this.information;
		Intrinsics.checkNotNullExpressionValue(information, "information");
		AdMobManager adMobManager = this.owner;
		ConsentFormListener consentFormListener = new ConsentFormListener(information, adMobManager);
		FailureHandler failureHandler = new FailureHandler(4);
		zzd.zza(adMobManager.activity).zzc().zza(consentFormListener, failureHandler);
		return Unit.INSTANCE;
	}
}
