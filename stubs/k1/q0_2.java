// Stands for androidx.recyclerview.widget.ListAdapter under its shrunk name (d = onBindViewHolder,
// e = onCreateViewHolder, g = getItem, field d = its list differ, whose b = submitList).
package k1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class q0_2 extends ListAdapter<Object, x1_2> {
    public final Differ d = new Differ();

    protected q0_2(i2.f_2 diffCallback) {
        super(diffCallback);
    }

    public abstract void d(x1_2 holder, int position);

    public abstract x1_2 e(RecyclerView parent, int viewType);

    public final Object g(int position) {
        return getItem(position);
    }

    @Override
    public final void onBindViewHolder(x1_2 holder, int position) {
        d(holder, position);
    }

    @Override
    public final x1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return e((RecyclerView) parent, viewType);
    }

    public final class Differ {
        public final void b(List list, Runnable commitCallback) {
            submitList(list, commitCallback);
        }
    }
}
