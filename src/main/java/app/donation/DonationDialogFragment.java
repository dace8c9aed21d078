/*
 * Dialog that lists donation products and shows the user's ad level and donation progress. The
 * host must implement DonationInteractionListener; onAttach stores it, and both dialog setup and
 * refresh read the current purchase state through it. onCreateDialog builds the alert dialog,
 * wires the adapter, the subscription checkbox and the action button, then calls
 * bindDonationState, which each checkbox change also reruns through a coroutine. bindDonationState
 * filters and sorts products by the checkbox, sets the bound no-ads flag and level text, and
 * either submits the list with progress or clears it and shows a loading toast.
 */
package app.donation;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import kotlin.NoWhenBranchMatchedException;

import actions.PurchaseAction;

import app.billing.BillingManager;
import app.billing.ConsentInfo;

import app.ui.binding.DonationBinding;
import app.ui.binding.DonationBindingImpl;

import androidx.appcompat.app.AlertDialog;
import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.sdk.BR;

import comparators.KindComparator;


import kotlin.collections.CollectionsKt;

import listeners.ActionClickListener;

import ads.AdStatus;
import purchase.PurchaseInfo;

import tasks.MainThreadTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DonationDialogFragment extends DialogFragment {
    public static final DonationDialogCompanion Companion = new DonationDialogCompanion();
    /**
     * Set in onAttach; while it is null, onCreateDialog skips all wiring and bindDonationState
     * returns at once.
     */
    public DonationInteractionListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater == null) {
            inflater = getLayoutInflater();
        }
        boolean noAds = false;
        // Inflated with no parent because the root is handed to the dialog builder as its view.
        DonationBinding donationBinding = (DonationBinding) DataBindingUtil.inflate(inflater, R.layout.layout_donate_dlg, null, false);
        Intrinsics.checkNotNullExpressionValue(donationBinding, "inflate(layoutInflater, null, false)");
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DonationAlertDialogStyle);
        builder.setTitle(R.string.donate_text);
        builder.setView(donationBinding.getRoot());
        builder.setIcon(R.drawable.ic_donate);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        DonationInteractionListener interactionListener = this.listener;
        if (interactionListener != null) {
            ConsentInfo consentInfo = interactionListener.getPurchaseInfo();
            // Without purchase state the dialog is returned bare: no adapter, listeners or bound
            // data.
            if (consentInfo == null) {
                return dialog;
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            if (layoutInflater == null) {
                layoutInflater = getLayoutInflater();
            }
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            if (consentInfo.getAdStatus() == AdStatus.NO_ADS) {
                noAds = true;
            }
            // Row clicks get a PurchaseAction holding the dialog, the consent info and this
            // fragment; noAds is true only when the ad status is NO_ADS.
            DonationAdapter donationAdapter = new DonationAdapter(layoutInflater, noAds, consentInfo.donateIndex, new PurchaseAction(3, dialog, consentInfo, this));
            donationBinding.itemsRecycler.setAdapter(donationAdapter);
            DonationToggleListener toggleListener = new DonationToggleListener(this, donationBinding, donationAdapter);
            donationBinding.subsCheckBox.setOnCheckedChangeListener(toggleListener);
            ActionClickListener clickListener = new ActionClickListener(5, this);
            donationBinding.actionButton.setOnClickListener(clickListener);
            // First fill of the list; later refreshes come from the checkbox listener.
            this.bindDonationState(donationBinding, donationAdapter);
        }
        return dialog;
    }

    /**
     * Rebuilds the dialog's contents from the listener's current purchase state, and does nothing
     * when the listener or its purchase state is null. It reads the checkbox from the binding, so
     * any refresh path can call it.
     */
    public final void bindDonationState(DonationBinding donationBinding, DonationAdapter donationAdapter) {
        DonationInteractionListener interactionListener = this.listener;
        if (interactionListener == null) {
            return;
        }
        ConsentInfo consentInfo = interactionListener.getPurchaseInfo();
        if (consentInfo == null) {
            return;
        }
        // Updated before the list is submitted so holders created for the new list pick up the
        // current value.
        donationAdapter.noAds = consentInfo.getAdStatus() == AdStatus.NO_ADS;
        // The purchase state is read as a BillingManager, so the listener has to return that type
        // for this cast to succeed.
        BillingManager billingManager = (BillingManager) consentInfo;
        List list;
        // The map values are read and sorted while holding the manager's monitor. Everything
        // below uses only the returned list.
        synchronized (billingManager) {
            Collection collection = billingManager.purchases.values();
            Intrinsics.checkNotNullExpressionValue(collection, "purchaseInfo.values");
            list = CollectionsKt.sortedWith((Iterable) collection, new KindComparator(13));
        }
        boolean checked = donationBinding.subsCheckBox.isChecked();
        Iterable iterable = (Iterable) list;
        // Keep only the products of the selected purchase type
        ArrayList filtered = new ArrayList<>();
        for (Object item : iterable) {
            PurchaseInfo purchaseInfo = (PurchaseInfo) item;
            // A checked box keeps products whose state is 2 and an unchecked box keeps state 1;
            // any other state is dropped either way.
            int wantedState = checked ? 2 : 1;
            if (purchaseInfo.state != wantedState) continue;
            filtered.add(item);
        }
        List sortedPurchases = CollectionsKt.sortedWith(filtered, new KindComparator(12));
        boolean hasActiveSubscription = false;
        // Scans the whole sorted list, not the filtered one, so a purchased product with state 2
        // sets the flag whatever the checkbox shows.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                PurchaseInfo purchaseInfo = (PurchaseInfo) iterator.next();
                if (purchaseInfo.purchased && purchaseInfo.state == 2) {
                    hasActiveSubscription = true;
                    break;
                }
            }
        }
        DonationBindingImpl bindingImpl = (DonationBindingImpl) donationBinding;
        bindingImpl.mNoAds = hasActiveSubscription;
        // The dirty bit is set under the binding's monitor, then notifyPropertyChanged and
        // requestRebind run. Each bound field below follows the same pattern.
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(BR.noAds);
        bindingImpl.requestRebind();
        PurchaseInfo donateItem = null;
        // Finds the product named after the donation index; for example, index 3 matches productId
        // donate_3. Its title, or an empty string, goes into the level text.
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (Intrinsics.areEqual(((PurchaseInfo) item).productId, "donate_" + consentInfo.donateIndex)) {
                donateItem = (PurchaseInfo) item;
                break;
            }
        }
        String title;
        if (donateItem == null || (title = donateItem.title) == null) {
            title = "";
        }
        BaseBundle arguments = getArguments();
        // Extra limited-ads note, off unless the caller's arguments set the flag.
        boolean withLimitedAdsMessage = arguments != null ? arguments.getBoolean("ARG_WITH_LIMITED_ADS_MESSAGE") : false;
        int ordinal = consentInfo.getAdStatus().ordinal();
        String levelText;
        // Ordinal 0, the first AdStatus constant, gets the no-ads text. Ordinals 1 and 2 get the
        // has-ads text with the donation title, or null while the checkbox is checked, and any
        // other ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            if (checked) {
                levelText = null;
            } else {
                levelText = getString(R.string.ph_hyphen_2s, getString(R.string.donation_dlg_has_ads_text), title);
                Intrinsics.checkNotNullExpressionValue(levelText, "getString(\n             \u2026Ads\n                    )");
                // For example, with the flag set and donateIndex 2 the limited-ads message is
                // appended on a new line; with donateIndex 1 it is not.
                if (withLimitedAdsMessage && consentInfo.donateIndex > 1) {
                    levelText = getString(R.string.ph_lined_2s, levelText, getString(R.string.donation_dlg_limited_ads_message_text));
                }
            }
        } else {
            levelText = getString(R.string.donation_dlg_no_ads_text);
        }
        bindingImpl.mLevelText = levelText;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(BR.levelText);
        bindingImpl.requestRebind();
        // An empty filtered list, or any product without a title, falls through to clearing the
        // list and showing the loading toast.
        if (!((Collection) sortedPurchases).isEmpty()) {
            // Show the list only once every product has its details loaded
            boolean missingTitle = false;
            for (Object item : (Iterable) sortedPurchases) {
                if (((PurchaseInfo) item).title == null) {
                    missingTitle = true;
                    break;
                }
            }
            if (!missingTitle) {
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(1));
                donationAdapter.submitList(sortedPurchases, null);
                ProgressBar bar = donationBinding.levelProgress;
                // Progress uses a fixed scale of 11; ProgressBar clamps any value from getProgress
                // to 0 through 11.
                bar.setMax(11);
                bar.setProgress(consentInfo.getProgress());
                return;
            }
        }
        // With the list cleared the dialog shows no rows until a later refresh finds every title
        // loaded.
        donationAdapter.submitList(null, null);
        Context context = requireContext();
        String string = context.getString(R.string.donation_purchase_info_loading_text);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(msgRes)");
        AppUtils.showToast(1, 1, context, string, new Handler(Looper.getMainLooper()));
    }

    /**
     * The product id of the active subscription, for the store's manage-subscription link; empty
     * without one.
     */
    public final String subscriptionSku() {
        // Returns the first purchased donate_sub_ product in the order products.values() yields
        // them.
        ConsentInfo consentInfo = listener != null ? listener.getPurchaseInfo() : null;
        if (consentInfo != null) {
            for (PurchaseInfo product : consentInfo.products.values()) {
                if (product.purchased && product.productId.startsWith("donate_sub_")) {
                    return product.productId;
                }
            }
        }
        return "";
    }

    @Override
    public final void onAttach(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            super.onAttach(context);
            // A host that does not implement the listener fails attachment with an exception.
            if (!(context instanceof DonationInteractionListener)) {
                throw new Exception("InteractionListener implementation is needed");
            }
            this.listener = (DonationInteractionListener) context;
        }
        catch (Throwable thrown) {
            // Any failure, including one from super.onAttach, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
