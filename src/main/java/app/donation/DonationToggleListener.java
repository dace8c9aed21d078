/*
 * Responds to the subscription checkbox by refreshing the donation dialog. Each change launches a
 * BindingUpdateContinuation in the fragment's lifecycle scope with launchWhenCreated. The refresh
 * runs once the fragment is at least created and is cancelled along with that scope.
 */
package app.donation;

import kotlin.jvm.internal.Intrinsics;
import android.widget.CompoundButton;

import app.ui.binding.DonationBinding;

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
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DonationDialogFragment donationDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(donationDialogFragment, "this$0");
        DonationBinding donationBinding = this.binding;
        Intrinsics.checkNotNullParameter(donationBinding, "$binding");
        DonationAdapter donationAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(donationAdapter, "$adapter");
        // isChecked is not passed on; bindDonationState reads the checkbox state from the binding
        // when it runs.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(donationDialogFragment).launchWhenCreated(new BindingUpdateContinuation(donationDialogFragment, donationBinding, donationAdapter, null));
    }
}
