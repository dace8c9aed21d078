package app.donation;

import app.ui.binding.DonationBinding;

import fa.i_2;

import ja.d_2;

import k6.a_2;

import la.h_2;

import qa.p_2;

import za.y_2;

/**
 * Carries the fragment, binding and adapter so bindDonationState can run later with the same
 * objects.
 */
public final class BindingUpdateContinuation extends h_2 implements p_2 {
    public final DonationAdapter adapter;
    public final DonationBinding binding;
    public final DonationDialogFragment fragment;

    public BindingUpdateContinuation(DonationDialogFragment donationDialogFragment, DonationBinding donationBinding, DonationAdapter donationAdapter, d_2 completion) {
        super(2, completion);
        this.fragment = donationDialogFragment;
        this.binding = donationBinding;
        this.adapter = donationAdapter;
    }

    @Override
    public final d_2 a(Object object, d_2 completion) {
        DonationBinding donationBinding = this.binding;
        DonationAdapter donationAdapter = this.adapter;
        return new BindingUpdateContinuation(this.fragment, donationBinding, donationAdapter, completion);
    }

    @Override
    public final Object e(Object object, Object object2) {
        BindingUpdateContinuation continuation = (BindingUpdateContinuation) create(object, (kotlin.coroutines.Continuation) object2);
        i_2 unit = i_2.a;
        continuation.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object object) {
        a_2.F(object);
        DonationDialogCompanion companion = DonationDialogFragment.Companion;
        this.fragment.bindDonationState(this.binding, this.adapter);
        return i_2.a;
    }
}
