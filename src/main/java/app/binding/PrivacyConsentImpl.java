package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadelix.backgroundvideorecorder.R;

/**
 * Binds the consent layout by mapping its views into slots and exposing them. With no variables
 * and no observed fields, executeBindings only clears the dirty mark and never changes a view.
 */
public final class PrivacyConsentImpl extends PrivacyConsentBinding {
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    static {
        // Maps layout ids to slots 1 to 4. Slot 0 is the tagged root, which is why mapBindings is
        // asked for five slots.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.privacy_link_text, 1);
        VIEW_IDS.put(R.id.privacy_agree_check_box, 2);
        VIEW_IDS.put(R.id.privacy_cancel_btn, 3);
        VIEW_IDS.put(R.id.privacy_agree_btn, 4);
    }

    public PrivacyConsentImpl(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private PrivacyConsentImpl(final View root, final Object[] bindings) {
        // Slot 4 is the agree button, 2 the checkbox and 3 the cancel button, matching the ids
        // above. Slot 1, the link text, is not passed to the base.
        super(null, root, (Button) bindings[4], (CheckBox) bindings[2], (Button) bindings[3]);
        final TextView privacyLinkText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up again from the root view under R.id.dataBinding.
        root.setTag(com.quadelix.backgroundvideorecorder.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the mark is all a bind does, so hasPendingBindings turns false after the first
        // pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
