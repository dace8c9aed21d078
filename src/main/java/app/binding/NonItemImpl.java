/*
 * Lays out a binding for a layout with one mapped view and no variables. The constructor looks up
 * the view, tags the root with this binding and calls invalidateAll, so the first binding pass has
 * work to clear. After that, nothing outside invalidateAll can make it dirty again: setVariable
 * accepts no id and onFieldChange reacts to no field, so hasPendingBindings stays false until the
 * next invalidateAll.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadelix.backgroundvideorecorder.R;

/**
 * Binding for a single view with nothing to bind; a rebind only clears the flag.
 */
public final class NonItemImpl extends NonItemBinding {
    @NonNull
    public final View indicator;

    public long dirtyFlags;

    public NonItemImpl(final View root) {
        // One slot, stored as indicator.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private NonItemImpl(final View root, final Object[] bindings) {
        super(null, root);
        // -1 and then 0x1 keep hasPendingBindings true from construction until the first
        // executeBindings.
        this.dirtyFlags = -1L;
        this.indicator = (View) bindings[0];
        // The tag was only needed by mapBindings to find this view, so clearing it frees the
        // view's plain tag.
        this.indicator.setTag(null);
        // Storing the binding under this id lets the data binding library find it again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Every id is refused, so a caller that sets a variable learns that this layout has none.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
