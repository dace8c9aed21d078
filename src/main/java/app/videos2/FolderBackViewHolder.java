/*
 * Holds the back row's binding and the click callback supplied by the adapter. onBindViewHolder
 * sets the file and this holder on the binding.
 */
package app.videos2;

import app.binding.FolderBackItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;


public final class FolderBackViewHolder extends RecyclerView.ViewHolder {

    public final FolderBackItemBinding binding;
    /**
     * Stored here for access from the binding, through the holder passed to it.
     */
    public final Function1 onBackClick;

    public FolderBackViewHolder(FolderBackItemBinding binding, Function1 onBackClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onBackClick = onBackClick;
    }
}
