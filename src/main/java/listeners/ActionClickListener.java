/*
 * Handles a click according to the kind fixed at construction. Kind 5 starts a coroutine in the
 * dialog fragment's lifecycle scope.
 */
package listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.donation.DonationDialogFragment;
import app.donation.SubscriptionsOpenContinuation;


/**
 * Click listener whose behaviour is chosen by kind. Kind 5 (target: the donation dialog) opens the
 * store's page to manage the active subscription.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                DonationDialogFragment fragment = (DonationDialogFragment) target;
                // launchWhenStarted waits until the fragment is at least started, and the scope
                // cancels the work when the fragment is destroyed, so the page is not opened for a
                // dialog that is already gone.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new SubscriptionsOpenContinuation(fragment, null));
                return;
            default:
                // Any kind other than 5 throws when clicked.
                throw new IllegalStateException("ActionClickListener kind " + kind);
        }
    }
}
