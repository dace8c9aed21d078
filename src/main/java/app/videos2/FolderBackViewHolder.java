package app.videos2;

import app.binding.VideoItemBinding;

import recycler.ViewHolder;

import functions.FolderThumbnailSource;

import app.datastore.SuspendCleanupLambda;

/**
 * Holds the back row bound at position 0; it takes a back-click handler instead of selection
 * handlers.
 */
public final class FolderBackViewHolder extends ViewHolder {

    public final VideoItemBinding binding;
    public final FolderThumbnailSource onBackClick;

    public FolderBackViewHolder(VideoItemBinding videoItemBinding, SuspendCleanupLambda onBackClick) {
        super(videoItemBinding.w);
        this.binding = videoItemBinding;
        this.onBackClick = onBackClick;
    }
}
