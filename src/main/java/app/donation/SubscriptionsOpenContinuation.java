/*
 * Coroutine body that opens the store's subscription management page for this app. invokeSuspend
 * builds a VIEW intent whose query carries the fragment's subscriptionSku and the activity's
 * package name. If starting that intent throws, it logs the error and tries the store's apps page
 * instead. create and invoke follow the same one-shot pattern as the binding refresh and never
 * suspend.
 */
package app.donation;

import kotlin.ResultKt;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
public final class SubscriptionsOpenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DonationDialogFragment fragment;

    public SubscriptionsOpenContinuation(DonationDialogFragment donationDialogFragment, Continuation completion) {
        super(2, completion);
        this.fragment = donationDialogFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        return new SubscriptionsOpenContinuation(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        SubscriptionsOpenContinuation continuation = (SubscriptionsOpenContinuation) create(object, (kotlin.coroutines.Continuation) object2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // requireActivity throws if the fragment is no longer attached, before any intent is
        // built.
        androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
        try {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + this.fragment.subscriptionSku() + "&package=" + activity.getPackageName()));
            // The flags start the store screen in its own task and keep it out of history and the
            // recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // Fall back to the store's main page
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps")));
            }
            catch (Exception exception2) {
                // A second failure is only logged, so the coroutine still completes with Unit.
                exception2.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
