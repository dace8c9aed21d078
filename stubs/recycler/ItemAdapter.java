// Stands for androidx.recyclerview.widget.ListAdapter under the name VideoDeleteDialog uses, with
// the shrunk members the videos code calls: `observable`/`observers` (the adapter's observers:
// notifyChanged = notifyDataSetChanged, notifyItemRangeChanged/notifyRangeChanged(position,
// payload, count)) and `d` (its list differ: b = submitList). recycler.ListAdapter is the same
// class under the name FileListAdapter extends.
package recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemAdapter extends androidx.recyclerview.widget.ListAdapter<Object, RecyclerView.ViewHolder> {
    public final Observable observable = new Observable();
    public final Observable observers = observable;
    public final Differ d = new Differ();

    protected ItemAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public final class Observable {
        public final void notifyChanged() {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, Object payload, int itemCount) {
            ItemAdapter.this.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyRangeChanged(int positionStart, Object payload, int itemCount) {
            ItemAdapter.this.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final class Differ {
        public final void b(List list, Runnable commitCallback) {
            submitList(list, commitCallback);
        }
    }
}
