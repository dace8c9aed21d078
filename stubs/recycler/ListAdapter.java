// Stands for androidx.recyclerview.widget.ListAdapter under the name FileListAdapter uses (see
// recycler.ItemAdapter for the shrunk members), with onCreateViewHolder(RecyclerView, int): the
// parent as the shrunk code types it.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListAdapter extends ItemAdapter {
    protected ListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
