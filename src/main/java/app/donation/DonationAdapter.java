/*
 * List adapter that shows purchasable donation products as data-bound rows, diffed with
 * PurchaseDiffCallback when a new list is submitted. onCreateViewHolder inflates a row binding and
 * gives the holder the click action and the current noAds and index values. onBindViewHolder then
 * pushes the holder itself, those two values and the row's PurchaseInfo into the binding.
 */
package app.donation;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import actions.PurchaseAction;

import app.ui.binding.ItemBinding;
import app.ui.binding.ItemBindingImpl;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.sdk.BR;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import purchase.PurchaseInfo;

import kotlin.jvm.functions.Function1;

public final class DonationAdapter extends ListAdapter {
    public final int index;
    public final LayoutInflater inflater;
    /**
     * Mutable: the dialog rewrites it on each refresh, but holders copy it when created, so only
     * holders made afterwards see a new value.
     */
    public boolean noAds;
    /**
     * Handed to each holder as its onItemClicked.
     */
    public final Function1 onItemClicked;

    public DonationAdapter(LayoutInflater layoutInflater, boolean noAds, int index, PurchaseAction purchaseAction) {
        super(PurchaseDiffCallback.instance);
        this.inflater = layoutInflater;
        this.noAds = noAds;
        this.index = index;
        this.onItemClicked = purchaseAction;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        DonationViewHolder holder = (DonationViewHolder) viewHolder;
        Object object = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(object, "getItem(position)");
        PurchaseInfo purchaseInfo = (PurchaseInfo) object;
        // Each of the four fields follows the same steps: assign the field, set its dirty bit
        // under the binding's monitor, notify the matching BR id, then request a rebind. The bits
        // are 2 for presenter, 4 for subscribed, 1 for limit and 8 for purchaseInfo.
        ItemBindingImpl bindingImpl = (ItemBindingImpl) holder.binding;
        bindingImpl.mPresenter = holder;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(BR.presenter);
        bindingImpl.requestRebind();
        bindingImpl = (ItemBindingImpl) holder.binding;
        // Subscribed and limit come from the holder's copies taken at creation, not from the
        // adapter's current fields.
        boolean noAds = holder.noAds;
        bindingImpl.mSubscribed = noAds;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(BR.subscribed);
        bindingImpl.requestRebind();
        bindingImpl = (ItemBindingImpl) holder.binding;
        int itemIndex = holder.index;
        bindingImpl.mLimit = itemIndex;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(BR.limit);
        bindingImpl.requestRebind();
        bindingImpl = (ItemBindingImpl) holder.binding;
        bindingImpl.mPurchaseInfo = purchaseInfo;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(BR.purchaseInfo);
        bindingImpl.requestRebind();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemBinding itemBinding = (ItemBinding) DataBindingUtil.inflate(this.inflater, R.layout.layout_donate_item_dlg, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(\n               \u2026      false\n            )");
        return new DonationViewHolder(itemBinding, this.onItemClicked, this.noAds, this.index);
    }
}
