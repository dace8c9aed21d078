package app.donation;

import android.widget.CompoundButton;

import app.ui.binding.DonationBinding;

import k6.a_2;

/**
 * Rebuilds the donation list whenever the subscriptions checkbox flips, because the filter in
 * bindDonationState depends on the checked state.
 */
public final class DonationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DonationAdapter adapter;
    public final DonationBinding binding;
    public final DonationDialogFragment fragment;

    public DonationToggleListener(DonationDialogFragment donationDialogFragment, DonationBinding donationBinding, DonationAdapter donationAdapter) {
        this.fragment = donationDialogFragment;
        this.binding = donationBinding;
        this.adapter = donationAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        DonationDialogCompanion companion = DonationDialogFragment.Companion;
        DonationDialogFragment donationDialogFragment = this.fragment;
        a_2.o("this$0", donationDialogFragment);
        DonationBinding donationBinding = this.binding;
        a_2.o("$binding", donationBinding);
        DonationAdapter donationAdapter = this.adapter;
        a_2.o("$adapter", donationAdapter);
        // The new checked value is not passed on. BindingUpdateContinuation reads it from the
        // checkbox when it runs.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(donationDialogFragment).launchWhenCreated(new BindingUpdateContinuation(donationDialogFragment, donationBinding, donationAdapter, null));
    }
}
