/*
 * Binds a folder list row whose only behaviour is a click. The constructor maps the views, tags
 * the root with the binding and requests a first rebind, and that rebind attaches the click
 * listener to the row layout. The file and holder are stored by setters that mark nothing dirty,
 * because the click callback reads them only when it fires. A click then calls the holder's
 * onBackClick with the stored file.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadelix.backgroundvideorecorder.BR;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.generated.callback.OnClickListener;

import java.io.File;

import app.videos2.FolderBackViewHolder;

/**
 * Item binding whose only bound behaviour is the root click listener; the image and name views get
 * no values.
 */
public final class FolderBackItemImpl extends FolderBackItemBinding implements OnClickListener.Listener {
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final OnClickListener clickListener;

    /**
     * -1 is overwritten by invalidateAll in the constructor, so after construction only 0x4 or 0
     * is ever stored here.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 1 and 2 come from these ids; slot 0 is the root layout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.video_folder_item_image, 1);
        VIEW_IDS.put(R.id.video_file_item_filename, 2);
    }

    public FolderBackItemImpl(final View root) {
        // Three slots are requested because the highest slot index used is 2.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, VIEW_IDS));
    }

    private FolderBackItemImpl(final View root, final Object[] bindings) {
        super(null, root);
        final TextView fileName = (TextView) bindings[2];
        final ImageView folderImage = (ImageView) bindings[1];
        this.itemLayout = (ConstraintLayout) bindings[0];
        // The row layout's tag is cleared once the view has been mapped. The root then carries
        // this binding under R.id.dataBinding, so the binding can be found from the view.
        this.itemLayout.setTag(null);
        root.setTag(com.quadelix.backgroundvideorecorder.R.id.dataBinding, this);
        // Created once per binding; attached to the root only by a rebind that carries bit 0x4.
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    /**
     * 0x4 is the only bit executeBindings checks, so only this call attaches the click listener.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    // Read only when the row is clicked, so it needs no rebind.
    public final void setFile(final File file) {
        this.file = file;
    }

    // Read only when the row is clicked, so it needs no rebind.
    public final void setViewHolder(final FolderBackViewHolder viewHolder) {
        this.folderModel = viewHolder;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Returning false tells data binding that the variable id is not part of this layout.
        if (BR.file == variableId) {
            setFile((File) variable);
        } else if (BR.viewHolder == variableId) {
            setViewHolder((FolderBackViewHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    // Item click callback: hands the bound file to the holder's back-click handler.
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Read at click time, so the latest assigned values are used; a null holder or handler
        // makes the click do nothing.
        final File file = this.file;
        final FolderBackViewHolder folderModel = this.folderModel;
        // onBackClick is called with the file as it is, even when the file is null.
        if ((folderModel != null) && (folderModel.onBackClick != null)) {
            final Object thumbnail = folderModel.onBackClick.invoke(file);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so an invalidateAll that runs
            // meanwhile sets a fresh 0x4 for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // After the first pass the flags stay 0 until invalidateAll runs again, so the listener is
        // set once per invalidation.
        if ((4L & flags) != 0L) {
            this.itemLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0L;
        }
    }
}
