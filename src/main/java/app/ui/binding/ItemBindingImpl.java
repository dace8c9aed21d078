/*
 * Binds one donation row: a single title view whose text, alpha, enabled state and check icon
 * follow the row's purchase info, subscription flag and limit, with clicks forwarded to the
 * presenter. setVariable sets one dirty bit per variable (1 limit, 2 presenter, 4 subscribed, 8
 * purchase info) and invalidateAll sets 0x10. executeBindings clears them under the lock and
 * recomputes only what the masks 0x1d (text) and 0x18 (appearance) cover. The presenter bit is in
 * neither mask because the click callback reads mPresenter when the click happens.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import purchase.PurchaseInfo;
import callbacks.ClickHandler;
import com.quadelix.sdk.generated.callback.OnClickListener;
import com.quadelix.sdk.BR;
import app.donation.DonationViewHolder;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.regex.Pattern;

public final class ItemBindingImpl extends ItemBinding implements ClickHandler {

  public long mDirtyFlags = -1L;
  public final TextView titleText;
  public final OnClickListener clickListener1;

  public ItemBindingImpl(View root) {
    this(root, mapBindings(null, root, 1, null, null));
  }

  private ItemBindingImpl(View root, Object[] bindings) {
    super(null, root);
    // views
    titleText = (TextView) bindings[0];
    this.titleText.setTag(null);

    // listeners
    root.setTag(com.quadelix.backgroundvideorecorder.R.id.dataBinding, this);
    // Built with this binding as its handler and the id 2; _internalCallbackOnClick does not use
    // its sourceId.
    clickListener1 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0b10000L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.limit == variableId) {
        mLimit = (Integer) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
    } else if (BR.presenter == variableId) {
        mPresenter = (DonationViewHolder) variable;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
    } else if (BR.subscribed == variableId) {
        mSubscribed = (Boolean) variable;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
    } else if (BR.purchaseInfo == variableId) {
        mPurchaseInfo = (PurchaseInfo) variable;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
    } else {
        variableSet = false;
    }
    if (variableSet) {
        notifyPropertyChanged(variableId);
        requestRebind();
    }
    return variableSet;
  }

  // A row click hands the row's product to the presenter's click callback (PurchaseAction).
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Reading the field at click time means a presenter set after binding is used without a
    // rebind. With no presenter, the click is dropped.
    DonationViewHolder presenter = mPresenter;
    if (presenter != null) {
        presenter.onItemClicked.invoke(mPurchaseInfo);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // field: mLimit
    int limitVal = mLimit;
    // field: mSubscribed
    boolean subscribedVal = mSubscribed;
    // field: mPurchaseInfo
    PurchaseInfo purchaseInfo = mPurchaseInfo;
    long purchaseInfoFlags = dirtyFlags & 0x1dL;
    String noText = null;
    boolean hasPurchaseInfo;
    boolean purchased;
    Drawable checkDrawable;
    float titleTextAlpha;
    if (purchaseInfoFlags != 0L) {
      // Bit 0x40 marks that the title string must be built, so it is set only when the purchase
      // info is non-null. This lets the text block below dereference it.
      hasPurchaseInfo = purchaseInfo != null;
      if (purchaseInfoFlags != 0L) {
          if (hasPurchaseInfo) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
      }
      if ((dirtyFlags & 0x18L) != 0L) {
          if (hasPurchaseInfo) {
              dirtyFlags |= 0x1000L;
          }
          else {
              dirtyFlags |= 0x800L;
          }
      }
      long stateFlags = dirtyFlags & 0x18L;
      if (stateFlags != 0L) {
        if (purchaseInfo != null) {
            purchased = purchaseInfo.purchased;
        }
        else {
            purchased = false;
        }
        if (stateFlags != 0L) {
            if (purchased) {
                dirtyFlags |= 0x100L | 0x400L;
            }
            else {
                dirtyFlags |= 0x80L | 0x200L;
            }
        }
        // A purchased item shows the check icon, is dimmed to alpha 0.6 and is disabled. An
        // unpurchased item gets no icon and alpha 1.0 and is enabled.
        if (purchased) {
            checkDrawable = AppCompatResources.getDrawable(titleText.getContext(),
                    com.quadelix.backgroundvideorecorder.R.drawable.ic_baseline_check_24);
        }
        else {
            checkDrawable = null;
        }
        titleTextAlpha = purchased ? 0.6F : 1.0F;
      }
      else {
        checkDrawable = null;
        titleTextAlpha = 0.0F;
        purchased = false;
      }
    }
    else {
        checkDrawable = null;
        titleTextAlpha = 0.0F;
        purchased = false;
        hasPurchaseInfo = false;
    }
    String titleString;
    if ((0x40L & dirtyFlags) != 0L) {
      Context context = getRoot().getContext();
      String sku = purchaseInfo.productId;
      // The no-ads note is left out for subscribers and for items of type 1 whose number is below the limit.
      boolean withNoAdsText = false;
      if (!subscribedVal) {
          withNoAdsText = true;
          if (purchaseInfo.state == 1) {
              // Strips every non-digit from the product id. For example, an id whose only digit is
              // 3, with limit 5, gives 3 < 5 and drops the note. An id with no digits leaves an
              // empty string, which parseInt rejects with NumberFormatException.
              Pattern pattern = Pattern.compile("\\D+");
              String digits = pattern.matcher(sku).replaceAll("");
              if (Integer.parseInt(digits) < limitVal) {
                  withNoAdsText = false;
              }
          }
      }
      if (withNoAdsText) {
          Object[] formatArgs = new Object[4];
          formatArgs[0] = context.getString(com.quadelix.backgroundvideorecorder.R.string.donate_text);
          formatArgs[1] = purchaseInfo.title;
          // The middle part is the string resource named exactly like the product id. If none
          // exists, getIdentifier returns 0 and getString throws Resources.NotFoundException.
          formatArgs[2] = context.getString(context.getResources()
                  .getIdentifier(sku, "string", context.getPackageName()));
          formatArgs[3] = context.getString(com.quadelix.backgroundvideorecorder.R.string.donate_dialog_item_no_ads_text);
          titleString = context.getString(com.quadelix.backgroundvideorecorder.R.string.ph_space_4s, formatArgs);
      }
      else {
          Object[] formatArgs = new Object[3];
          formatArgs[0] = context.getString(com.quadelix.backgroundvideorecorder.R.string.donate_text);
          formatArgs[1] = purchaseInfo.title;
          formatArgs[2] = context.getString(context.getResources()
                  .getIdentifier(sku, "string", context.getPackageName()));
          titleString = context.getString(com.quadelix.backgroundvideorecorder.R.string.ph_space_3s, formatArgs);
      }
    }
    else {
        titleString = null;
    }
    boolean titleTextEnabled = (dirtyFlags & 0x1000L) != 0L ? !purchased : false;
    long textFlags = 0x1dL & dirtyFlags;
    // With the text bits dirty and no purchase info, the title becomes empty. With those bits
    // clean, the null value is never written, because the write below is gated by the same mask.
    String titleTextVal = textFlags != 0L ? !hasPurchaseInfo ? "" : titleString : noText;
    long stateFlags = 0x18L & dirtyFlags;
    if (stateFlags == 0L || !hasPurchaseInfo) {
        titleTextEnabled = false;
    }
    if (stateFlags != 0L) {
      // View.setAlpha exists only from API 11.
      if (getBuildSdkInt() >= 11) {
          this.titleText.setAlpha(titleTextAlpha);
      }
      this.titleText.setEnabled(titleTextEnabled);
      // The check icon goes in as the left compound drawable.
      TextView view = this.titleText;
      if (checkDrawable != null) {
          // setCompoundDrawables needs drawables whose bounds are already set, so the icon is
          // sized to its intrinsic width and height first.
          checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
      }
      Drawable[] compoundDrawables = view.getCompoundDrawables();
      // Only the left drawable is replaced, and a null removes the check. The top, right and
      // bottom drawables are kept.
      view.setCompoundDrawables(checkDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }
    // The listener is attached only on a full refresh, which happens at construction, because the
    // listener itself never changes.
    if ((dirtyFlags & 0x10L) != 0L) {
      this.titleText.setOnClickListener(this.clickListener1);
    }
    if (textFlags != 0L) {
      TextViewBindingAdapter.setText(this.titleText, titleTextVal);
    }
  }
}
