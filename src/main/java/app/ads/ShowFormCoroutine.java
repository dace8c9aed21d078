/*
 * Coroutine body that shows a loaded consent form over the manager's activity. ConsentFormListener
 * launches it when consent is REQUIRED. It attaches a ConsentFormDismissCallback built from the
 * same information and manager, so on dismissal the status is read again and ads may start. create
 * copies the form, manager and information into a new instance, and invoke runs it straight away.
 */
package app.ads;

import kotlin.ResultKt;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;

import com.google.android.ump.ConsentForm;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
public final class ShowFormCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final ConsentForm form;
	public final AdMobManager owner;
	public final ConsentInformationImpl information;

	public ShowFormCoroutine(ConsentForm consentForm, AdMobManager adMobManager, ConsentInformationImpl information, Continuation continuation) {
		super(2, continuation);
		this.form = consentForm;
		this.owner = adMobManager;
		this.information = information;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new ShowFormCoroutine(this.form, this.owner, this.information, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ShowFormCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		AdMobManager adMobManager = this.owner;
		AppCompatActivity activity = adMobManager.activity;
		ConsentFormDismissCallback consentFormDismissCallback = new ConsentFormDismissCallback(this.information, adMobManager);
		// Because the launch used the lifecycle scope with launchWhenStarted, show runs on the
		// main thread, and only after the activity has started.
		this.form.show(activity, consentFormDismissCallback);
		return Unit.INSTANCE;
	}
}
