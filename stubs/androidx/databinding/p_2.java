// Stands for androidx.databinding.ViewDataBinding under its shrunk name, with its members as the
// code calls them: x = mapBindings, u = DataBindingUtil.inflate, w = the root view, F = the SDK
// version, t = hasPendingBindings, B = onFieldChange, h = executeBindings, D = requestRebind,
// e = notifyPropertyChanged.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class p_2 extends ViewDataBinding {
    public static final int F = android.os.Build.VERSION.SDK_INT;
    public final View w;

    protected p_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.w = root;
    }

    public static Object[] x(View root, int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public static ViewDataBinding u(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public abstract boolean t();

    public abstract boolean B(int localFieldId, Object object, int fieldId);

    public abstract void h();

    @Override
    public final boolean hasPendingBindings() {
        return t();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return B(localFieldId, object, fieldId);
    }

    @Override
    protected final void executeBindings() {
        h();
    }

    public final void D() {
        requestRebind();
    }

    public final void e(int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
