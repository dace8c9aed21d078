package app.ads;

import core.Thumbnail;
import coroutine.Resumable;
import functions.FileDataSource;
import lambdas.SuspendLambda;

import checks.Intrinsics;
import scope.TaskScope;

/**
 * Starts ad initialization for the manager's activity in one step, without suspending.
 */
public final class ShowAdsCoroutine extends SuspendLambda implements FileDataSource {

	public final AdMobManager owner;

	public ShowAdsCoroutine(AdMobManager adMobManager, Resumable continuation) {
		super(2, continuation);
		this.owner = adMobManager;
	}

	@Override
	public final Resumable create(Object obj, Resumable continuation) {
		return new ShowAdsCoroutine(this.owner, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ShowAdsCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Thumbnail.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Intrinsics.throwOnFailure(obj);
		AdMobManager adMobManager = this.owner;
		AdMobManager.initAds(adMobManager, adMobManager.activity);
		return Thumbnail.INSTANCE;
	}
}
