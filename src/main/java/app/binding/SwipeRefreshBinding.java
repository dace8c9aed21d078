package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadelix.backgroundvideorecorder.BR;
import com.quadelix.backgroundvideorecorder.R;

/**
 * Adds a swipe-refresh layout to the toolbar-and-frames binding and drives its spinner from the
 * inherited refreshing field. setRefreshing stores the value, marks bit 0x1 and requests a rebind,
 * and invalidateAll marks 0x2. Whenever either bit is pending, executeBindings pushes refreshing
 * to the layout. Because the constructor calls invalidateAll, the first bind shows the spinner
 * stopped unless setRefreshing(true) came first.
 */
public final class SwipeRefreshBinding extends ToolbarFramesBinding {
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public long dirtyFlags = -1L;

    static {
        // Ids for slots 2 to 4. Slot 0 is the root and slot 1, the swipe-refresh layout, is found
        // by its layout tag.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.fragment_container, 3);
        VIEW_IDS.put(R.id.ad_frame_layout, 4);
    }

    public SwipeRefreshBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private SwipeRefreshBinding(final View root, final Object[] bindings) {
        // Slots 4, 3 and 2 give the ad frame, fragment container and toolbar to the base.
        super(null, root, (FrameLayout) bindings[4], (FrameLayout) bindings[3], (Toolbar) bindings[2]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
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
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    /**
     * Each call marks 0x1 and requests a rebind, so the new value reaches the layout on the next
     * executeBindings.
     */
    public final void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.refreshing);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.refreshing == variableId) {
            // A null value throws NullPointerException while it is unboxed.
            setRefreshing((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        final boolean refreshing = this.refreshing;
        // Bit 0x1 is never set in this class, so a later change to refreshing needs invalidateAll
        // again to reach the view.
        if ((flags & 0x3L) != 0L) {
            // The value is pushed even if it already matches, because no previous value is kept.
            this.swipeRefresh.setRefreshing(refreshing);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
