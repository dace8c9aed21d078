/*
 * Row holder that keeps the row binding plus the click action, no-ads flag and index fixed at
 * creation; DonationAdapter reads these when it binds a row.
 */
package app.donation;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.functions.Function1;

public final class DonationViewHolder extends ViewHolder {
    public static final DonationViewHolderCompanion Companion = new DonationViewHolderCompanion();
    public final ItemBinding binding;
    public final int index;
    public final boolean noAds;
    public final Function1 onItemClicked;

    public DonationViewHolder(ItemBinding itemBinding, Function1 onItemClicked, boolean noAds, int index) {
        super(itemBinding.getRoot());
        // A null click action fails construction immediately.
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        this.binding = itemBinding;
        this.onItemClicked = onItemClicked;
        this.noAds = noAds;
        this.index = index;
    }
}
