/*
 * Hands the product picked in the donation dialog to the billing state, which starts the purchase
 * from the fragment's activity. The action holds the dialog, the billing state and the fragment it
 * needs, plus a kind that selects its behaviour. The dialog is closed only after the billing state
 * reports that the purchase was launched; when launchPurchase returns false, the dialog stays
 * open.
 */
package actions;

import androidx.appcompat.app.AlertDialog;

import app.billing.ConsentInfo;
import app.donation.DonationDialogFragment;

import kotlin.Unit;

import logging.AppLogger;
import purchase.PurchaseInfo;
import kotlin.jvm.functions.Function1;

/**
 * Callback on a product whose behaviour is chosen by kind. Kind 3 (a row of the donation dialog):
 * starts billing's purchase flow for the product from the dialog's activity and closes the
 * dialog; a product that is already bought or cannot be offered changes nothing.
 */
public final class PurchaseAction implements Function1<Object, Object> {
    public final int kind;
    public final AlertDialog dialog;
    public final ConsentInfo consentInfo;
    public final DonationDialogFragment fragment;

    public PurchaseAction(int kind, AlertDialog dialog, ConsentInfo consentInfo, DonationDialogFragment fragment) {
        this.kind = kind;
        this.dialog = dialog;
        this.consentInfo = consentInfo;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 3 is handled; any other kind reaches default and throws on the first call.
        switch (kind) {
            case 3:
                PurchaseInfo product = (PurchaseInfo) obj;
                if (product == null || product.purchased) {
                    return Unit.INSTANCE;
                }
                // requireActivity throws when the fragment is no longer attached, so this line
                // depends on the dialog's fragment still being added when the row is tapped.
                boolean launched = consentInfo.launchPurchase(fragment.requireActivity(), product.productId);
                // Logging follows the billing state's debug flag, not the ad manager's test mode.
                if (consentInfo.isDebug) {
                    AppLogger.instance.log("purchase " + product.productId + " launched " + launched);
                }
                if (launched) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("PurchaseAction kind " + kind);
        }
    }
}
