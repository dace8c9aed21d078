/*
 * Binds one folder row. bind first lets the clear callback reset the label view, then fills the
 * data-binding variables, including the selected flag and the position. It flags the three special
 * folder names, applies the binding at once, and finally gives the label and file to the queue
 * callback. The tap and long-press callbacks are FileActionFunction instances that the adapter
 * creates for each holder.
 */
package app.videos2;

import app.binding.FolderItemBinding;
import app.binding.FolderItemImpl;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FolderViewHolder extends RecyclerView.ViewHolder {

    public static final int STATE_NONE = 0;

    public final FolderItemBinding binding;
    public final Function1 onClearQueueObject;
    public final Function2 onFileQueue;
    public final Function2 onItemLongSelect;
    public final Function2 onItemSelect;

    public FolderViewHolder(FolderItemBinding folderItemBinding, Function2 onFileQueue, Function1 onClearQueueObject, Function2 onItemSelect, Function2 onItemLongSelect) {
        super(folderItemBinding.getRoot());

        Intrinsics.checkNotNullParameter(onFileQueue, "onFileQueue");
        Intrinsics.checkNotNullParameter(onClearQueueObject, "onClearQueueObject");

        this.binding = folderItemBinding;
        this.onFileQueue = onFileQueue;
        this.onClearQueueObject = onClearQueueObject;
        this.onItemSelect = onItemSelect;
        this.onItemLongSelect = onItemLongSelect;
    }

    public final void bind(File file, boolean isSelected) {
        // The label is handed to the clear callback before new data is bound, so a recycled row
        // starts from a reset label.
        this.onClearQueueObject.invoke(this.binding.labelText);
        ((FolderItemImpl)this.binding).setFile(file);
        ((FolderItemImpl)this.binding).setIsSelectedItem(isSelected);
        ((FolderItemImpl)this.binding).setViewHolder(this);
        ((FolderItemImpl)this.binding).setPosition(this.getAdapterPosition());

        // Each name must match exactly, including case, and only directories qualify. A file named
        // "Videos" gets none of these flags.
        this.binding.setLocked(file.isDirectory() && Intrinsics.areEqual("Locked", file.getName()));
        this.binding.setVideoFolder(file.isDirectory() && Intrinsics.areEqual("Videos", file.getName()));
        this.binding.setPhotoFolder(file.isDirectory() && Intrinsics.areEqual("Photos", file.getName()));
        // Applies the bindings right away so that the view is complete before the queue callback
        // receives the label.
        this.binding.executePendingBindings();

        this.onFileQueue.invoke(this.binding.labelText, file);
    }
}
