package app.videos2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.binding.VideoFileItemBinding;
import app.binding.VideoFileItemImpl;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row for a regular file, showing a Glide image of the file next to the bound data.
 */
public final class VideoFileViewHolder extends RecyclerView.ViewHolder {

    public final VideoFileItemBinding binding;
    public final Function1 onClearQueueObject;
    public final RequestManager glide;
    public final Function2 onFileQueue;
    public final Function2 onItemLongSelect;
    public final Function2 onItemSelect;

    /**
     * Glide and the queue and clear callbacks are null-checked; the select handlers are stored as
     * given.
     */
    public VideoFileViewHolder(VideoFileItemBinding binding, Function2 onItemSelect, Function2 onItemLongSelect, Function2 onFileQueue, Function1 onClearQueueObject, RequestManager glide) {
        super(binding.getRoot());

        Intrinsics.checkNotNullParameter(onFileQueue, "onFileQueue");
        Intrinsics.checkNotNullParameter(onClearQueueObject, "onClearQueueObject");
        Intrinsics.checkNotNullParameter(glide, "glide");

        this.binding = binding;
        this.onItemSelect = onItemSelect;
        this.onItemLongSelect = onItemLongSelect;
        this.onFileQueue = onFileQueue;
        this.onClearQueueObject = onClearQueueObject;
        this.glide = glide;
    }

    public final void bind(File file, boolean isSelected) {
        RequestManager requestManager = this.glide;
        requestManager.getClass();
        // A new Glide request into thumbnailView replaces any earlier request on that view, so a
        // recycled row does not keep the previous file's image.
        requestManager.load(file).into(this.binding.thumbnailView);

        // Same order as folder rows: the clear callback gets labelView first, and the queue
        // callback gets the file after the binding is filled.
        this.onClearQueueObject.invoke(this.binding.labelView);
        ((VideoFileItemImpl)this.binding).setFile(file);
        ((VideoFileItemImpl)this.binding).setSelected(isSelected);
        ((VideoFileItemImpl)this.binding).setItem(this);
        ((VideoFileItemImpl)this.binding).setPosition(this.getAdapterPosition());

        this.binding.executePendingBindings();

        this.onFileQueue.invoke(this.binding.labelView, file);
    }
}
