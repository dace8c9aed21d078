package app.donation;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import purchase.PurchaseInfo;

/**
 * Diff rules for the purchase list. One shared instance is passed to every DonationAdapter.
 */
public final class PurchaseDiffCallback extends ItemCallback {
    public static final PurchaseDiffCallback instance;

    static {
        instance = new PurchaseDiffCallback();
    }

    // Contents match when both purchase entries are equal
    @Override
    public final boolean areContentsTheSame(Object object, Object object2) {
        return Intrinsics.areEqual((PurchaseInfo) object, (PurchaseInfo) object2);
    }

    // Items match when they share the same product id
    @Override
    public final boolean areItemsTheSame(Object object, Object object2) {
        PurchaseInfo purchaseInfo = (PurchaseInfo) object;
        PurchaseInfo purchaseInfo2 = (PurchaseInfo) object2;
        // Row identity is the product id alone, so a changed title or state rebinds the same row
        // instead of replacing it.
        return Intrinsics.areEqual(purchaseInfo.productId, purchaseInfo2.productId);
    }
}
