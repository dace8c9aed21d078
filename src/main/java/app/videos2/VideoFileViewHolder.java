package app.videos2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.binding.VideoItemBaseBinding;
import app.binding.VideoItemBinding2;

import java.io.File;

import recycler.ViewHolder;

import functions.FileDataSource;
import functions.FolderThumbnailSource;

import runtime.Intrinsics;

/**
 * Row for a regular file, showing a Glide image of the file next to the bound data.
 */
public final class VideoFileViewHolder extends ViewHolder {

    public final VideoItemBaseBinding binding;
    public final FolderThumbnailSource onClearQueueObject;
    public final RequestManager glide;
    public final FileDataSource onFileQueue;
    public final FileDataSource onItemLongSelect;
    public final FileDataSource onItemSelect;

    /**
     * Glide and the queue and clear callbacks are null-checked; the select handlers are stored as
     * given.
     */
    public VideoFileViewHolder(VideoItemBaseBinding videoItemBaseBinding, FileActionFunction onItemSelect, FileActionFunction onItemLongSelect, FileDataSource onFileQueue, FolderThumbnailSource onClearQueueObject, RequestManager glide) {
        super(videoItemBaseBinding.w);

        Intrinsics.checkNotNullParameter("onFileQueue", onFileQueue);
        Intrinsics.checkNotNullParameter("onClearQueueObject", onClearQueueObject);
        Intrinsics.checkNotNullParameter("glide", glide);

        this.binding = videoItemBaseBinding;
        this.onItemSelect = onItemSelect;
        this.onItemLongSelect = onItemLongSelect;
        this.onFileQueue = onFileQueue;
        this.onClearQueueObject = onClearQueueObject;
        this.glide = glide;
    }

    public final void bind(File file, boolean isSelected) {
        RequestManager requestManager = this.glide;
        requestManager.getClass();
        // A new Glide request into overlayView replaces any earlier request on that view, so a
        // recycled row does not keep the previous file's image.
        new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(file).into(this.binding.overlayView);

        // Same order as folder rows: the clear callback gets pathView first, and the queue
        // callback gets the file after the binding is filled.
        this.onClearQueueObject.invoke(this.binding.pathView);
        ((VideoItemBinding2)this.binding).setFile(file);
        ((VideoItemBinding2)this.binding).setSelected(isSelected);
        ((VideoItemBinding2)this.binding).setItem(this);
        ((VideoItemBinding2)this.binding).setPosition(this.getAdapterPosition());

        this.binding.o();

        this.onFileQueue.invoke(this.binding.pathView, file);
    }
}
