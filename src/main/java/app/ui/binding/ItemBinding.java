package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import purchase.PurchaseInfo;

import app.donation.DonationViewHolder;

/**
 * Binding for one purchase row; the subclass compares mLimit with the digits in the item's sku.
 */
public abstract class ItemBinding extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT = 0;

  public static final int NO_FLAGS = 0;

  public PurchaseInfo mPurchaseInfo;

  public DonationViewHolder mPresenter;

  public boolean mSubscribed;

  public int mLimit;

  public ItemBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  // Public, so the code outside the package can ask for a rebind after writing a field.
  @Override
  public void requestRebind() {
    super.requestRebind();
  }
}
