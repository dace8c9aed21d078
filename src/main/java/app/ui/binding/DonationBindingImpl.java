/*
 * Keeps the donation layout in step with its two variables. setVariable stores a value, marks a
 * dirty bit and asks for a rebind; executeBindings later takes and clears the bits under the lock
 * and applies only the view updates those bits affect. Bit 1 is the no-ads flag, bit 2 the level
 * text and bit 4 the full refresh set by invalidateAll, which both update paths test.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadelix.sdk.BR;

public final class DonationBindingImpl extends DonationBinding {

  /**
   * Maps the ids of views found by id to their slots in the bindings array. Slots 0 to 2 hold the
   * root, the level text and the toggle button, as the constructor's casts show.
   */
  public static final SparseIntArray TAG_IDS;
  static {
    TAG_IDS = new SparseIntArray();
    TAG_IDS.put(com.quadelix.backgroundvideorecorder.R.id.donation_items_rv, 3);
    TAG_IDS.put(com.quadelix.backgroundvideorecorder.R.id.donation_subs_cb, 4);
    TAG_IDS.put(com.quadelix.backgroundvideorecorder.R.id.donation_level_text, 5);
    TAG_IDS.put(com.quadelix.backgroundvideorecorder.R.id.donation_level_pb, 6);
  };

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first pass.
   */
  public long mDirtyFlags = -1L;

  public DonationBindingImpl(View root) {
    this(root, mapBindings(null, root, 7, null, TAG_IDS));
  }

  private DonationBindingImpl(View root, Object[] bindings) {
    super(null, root, (RecyclerView) bindings[3],
        (ProgressBar) bindings[6],
        (AppCompatCheckBox) bindings[4],
        (Button) bindings[2],
        (TextView) bindings[1]);
    this.donationToggleBtn.setTag(null);
    this.donationLevelText.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    root.setTag(com.quadelix.backgroundvideorecorder.R.id.dataBinding, this);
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
        // Only the full-refresh bit is needed, since both masks 0b101 and 0b110 include it. It
        // replaces any bits already set.
        mDirtyFlags = 0b100L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.noAds == variableId) {
        mNoAds = (Boolean) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
    } else if (BR.levelText == variableId) {
        mLevelText = (String) variable;
        synchronized (this) {
            mDirtyFlags |= 2L;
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

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
        // Copying and clearing under the lock means a setVariable that arrives during the pass
        // sets fresh bits for a later pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // field: mNoAds
    boolean noAdsVal = mNoAds;
    // field: mLevelText
    String levelText = mLevelText;
    long noAdsFlags = dirtyFlags & 0b101L;
    int donationLevelTextVisibility = 8;
    boolean levelTextIsNull = false;
    int donationToggleBtnVisibility;
    if (noAdsFlags != 0L) {
      if (noAdsFlags != 0L) {
          if (noAdsVal) {
              dirtyFlags |= 0b100000000L;
          }
          else {
              dirtyFlags |= 0b10000000L;
          }
      }
      // The toggle button is GONE (8) when noAds is false and VISIBLE (0) when it is true. For
      // example, setVariable(noAds, false) sets bit 1, 1 & 0b101 is nonzero, and the button is
      // hidden.
      if (!noAdsVal) {
          donationToggleBtnVisibility = 8;
      }
      else {
          donationToggleBtnVisibility = 0;
      }
    }
    else {
        donationToggleBtnVisibility = 0;
    }
    long levelTextFlags = dirtyFlags & 0b110L;
    if (levelTextFlags != 0L) {
      boolean levelTextNotNull = true;
      levelTextIsNull = levelText == null;
      if (levelText == null) {
          levelTextNotNull = false;
      }
      if (levelTextFlags != 0L) {
          if (levelTextIsNull) {
              dirtyFlags |= 0b10000L;
          }
          else {
              dirtyFlags |= 0b1000L;
          }
      }
      if ((dirtyFlags & 0b110L) != 0L) {
          if (levelTextNotNull) {
              dirtyFlags |= 0b1000000L;
          }
          else {
              dirtyFlags |= 0b100000L;
          }
      }
      // The level text is shown only when it is non-null. A null text is hidden as GONE and
      // written as the empty string below.
      if (levelTextNotNull) {
          donationLevelTextVisibility = 0;
      }
    }
    else {
        donationLevelTextVisibility = 0;
    }
    long textFlags = 0b110L & dirtyFlags;
    if (textFlags != 0L) {
      if (levelTextIsNull) {
          levelText = "";
      }
    }
    else {
        levelText = null;
    }
    // Each view write is gated by the same mask as its computation, so a button change does not
    // touch the text and a text change does not touch the button.
    if ((dirtyFlags & 0b101L) != 0L) {
      this.donationToggleBtn.setVisibility(donationToggleBtnVisibility);
    }
    if (textFlags != 0L) {
      TextViewBindingAdapter.setText(this.donationLevelText, levelText);
      this.donationLevelText.setVisibility(donationLevelTextVisibility);
    }
  }
}
