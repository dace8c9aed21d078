package app.videos2;

import app.binding.VideoItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;


/**
 * Holds the back row bound at position 0; it takes a back-click handler instead of selection
 * handlers.
 */
public final class FolderBackViewHolder extends RecyclerView.ViewHolder {

    public final VideoItemBinding binding;
    public final Function1 onBackClick;

    public FolderBackViewHolder(VideoItemBinding videoItemBinding, Function1 onBackClick) {
        super(videoItemBinding.getRoot());
        this.binding = videoItemBinding;
        this.onBackClick = onBackClick;
    }
}
