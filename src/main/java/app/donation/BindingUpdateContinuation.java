/*
 * Coroutine body that reruns the donation dialog's bindDonationState with a captured binding and
 * adapter. The toggle listener launches it in the fragment's lifecycle scope. create copies the
 * three captured references into a fresh instance tied to the given completion, and invoke builds
 * that copy and runs its body once. The body has no suspension point, so it finishes in that
 * single call.
 */
package app.donation;

import kotlin.ResultKt;
import app.ui.binding.DonationBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
public final class BindingUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DonationAdapter adapter;
    public final DonationBinding binding;
    public final DonationDialogFragment fragment;

    public BindingUpdateContinuation(DonationDialogFragment donationDialogFragment, DonationBinding donationBinding, DonationAdapter donationAdapter, Continuation completion) {
        super(2, completion);
        this.fragment = donationDialogFragment;
        this.binding = donationBinding;
        this.adapter = donationAdapter;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        DonationBinding donationBinding = this.binding;
        DonationAdapter donationAdapter = this.adapter;
        return new BindingUpdateContinuation(this.fragment, donationBinding, donationAdapter, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        BindingUpdateContinuation continuation = (BindingUpdateContinuation) create(object, (kotlin.coroutines.Continuation) object2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed result passed in is rethrown here, before any UI work happens.
        ResultKt.throwOnFailure(object);
        this.fragment.bindDonationState(this.binding, this.adapter);
        return Unit.INSTANCE;
    }
}
