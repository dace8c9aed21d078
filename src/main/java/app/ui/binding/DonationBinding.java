/*
 * Holds the donation layout's views and its two variables, the no-ads flag and the level text,
 * which a concrete binding reads when it refreshes them. Each view is stored twice, under its
 * layout name and under a dialog-side alias, and both fields point at the same object.
 * requestRebind is widened to public.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DonationBinding extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT = 0;

  public static final int NO_FLAGS = 0;

  public boolean mNoAds;

  public String mLevelText;

  public final RecyclerView donationItemsRv;

  public final ProgressBar donationLevelPb;

  public final AppCompatCheckBox donationSubsCb;

  public final Button donationToggleBtn;

  public final TextView donationLevelText;

  // The same views under the names the donation dialog uses.
  public final RecyclerView itemsRecycler;

  public final ProgressBar levelProgress;

  public final AppCompatCheckBox subsCheckBox;

  public final Button actionButton;

  public DonationBinding(Object _bindingComponent, View _root,
      RecyclerView donationItemsRv, ProgressBar donationLevelPb,
      AppCompatCheckBox donationSubsCb, Button donationToggleBtn, TextView donationLevelText) {
    // The 0 is the count of observable local fields, matching LOCAL_FIELD_COUNT, so no field here
    // is watched for changes.
    super(_bindingComponent, _root, 0);
    this.donationItemsRv = donationItemsRv;
    this.donationLevelPb = donationLevelPb;
    this.donationSubsCb = donationSubsCb;
    this.donationToggleBtn = donationToggleBtn;
    this.donationLevelText = donationLevelText;
    this.itemsRecycler = donationItemsRv;
    this.levelProgress = donationLevelPb;
    this.subsCheckBox = donationSubsCb;
    this.actionButton = donationToggleBtn;
  }

  // Public, so the code outside the package can ask for a rebind after writing a field.
  @Override
  public void requestRebind() {
    super.requestRebind();
  }
}
