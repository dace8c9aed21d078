// Stands for androidx.recyclerview.widget.DiffUtil.ItemCallback under its shrunk name
// (c = areContentsTheSame, d = areItemsTheSame).
package i2;

import androidx.recyclerview.widget.DiffUtil;

public abstract class f_2 extends DiffUtil.ItemCallback<Object> {
    public abstract boolean c(Object oldItem, Object newItem);

    public abstract boolean d(Object oldItem, Object newItem);

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return c(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return d(oldItem, newItem);
    }
}
