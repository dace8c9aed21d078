/*
 * Coroutine body that initialises ads through AdMobManager.initAds for the captured manager's
 * activity. ConsentFormListener launches it when the consent status is not REQUIRED. create copies
 * the manager into a fresh instance per launch, and invoke runs it at once. The body does not
 * suspend.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
public final class ReloadAfterFormCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final AdMobManager owner;

	public ReloadAfterFormCoroutine(AdMobManager adMobManager, Continuation continuation) {
		super(2, continuation);
		this.owner = adMobManager;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new ReloadAfterFormCoroutine(this.owner, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ReloadAfterFormCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		AdMobManager adMobManager = this.owner;
		AdMobManager.initAds(adMobManager, adMobManager.activity);
		return Unit.INSTANCE;
	}
}
