/*
 * Wraps the root view for entries that are neither folders nor files; the adapter binds no data to
 * it.
 */
package app.videos2;

import app.binding.NonItemBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class NonItemViewHolder extends ViewHolder {

    public NonItemViewHolder(NonItemBinding binding) {
        super(binding.getRoot());
    }
}
