/*
 * Binds one folder row. Each setter stores its value, marks a dirty bit under this object's lock
 * and requests a rebind. executeBindings takes and clears those bits and updates only the views
 * whose inputs changed: the title from the file and the locked, video and photo flags, the lock
 * icon, the path tag on the label, and the selection alpha and check icon. Clicks on the root are
 * forwarded to the holder's callbacks with the file and position that are bound at the moment of
 * the click, so the holder and position must be set before the row can react.
 */
package app.binding;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadelix.backgroundvideorecorder.BR;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.generated.callback.OnClickListener;
import com.quadelix.backgroundvideorecorder.generated.callback.OnLongClickListener;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import app.videos2.FolderViewHolder;

/**
 * Folder list item: title from file and folder kind, lock and check icons, dimmed folder image when
 * selected, clicks forwarded to the holder.
 */
public final class FolderItemImpl extends FolderItemBinding implements OnClickListener.Listener, OnLongClickListener.Listener {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final OnClickListener clickListener;

    @NonNull
    public final OnLongClickListener longClickListener;

    /**
     * One bit per input: 0x1 video folder, 0x2 locked, 0x4 file, 0x20 photo folder, 0x40
     * selection, 0x80 full rebind. The holder and position have no bit.
     */
    public long dirtyFlags;

    public FolderItemImpl(final View view) {
        // Six slots and no id map, so every bound view is found by its layout tag and its array
        // index decides which field receives it.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, null));
    }

    private FolderItemImpl(final View view, final Object[] array) {
        // Slot order is 0 root layout, 1 folder image, 2 lock icon, 3 check icon, 4 title, 5
        // label, so the title comes from slot 4 and the label from slot 5.
        super(null, view, (TextView) array[5], (TextView) array[4], (ImageView) array[1], (ImageView) array[2], (ImageView) array[3]);
        // Stays -1 until invalidateAll below sets the initial mark.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) array[0];
        // Clearing the layout tags frees each view's tag, which matters for the label because
        // executeBindings later stores the file path there.
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.titleText.setTag(null);
        this.folderImage.setTag(null);
        this.lockIcon.setTag(null);
        this.checkIcon.setTag(null);
        // Stored under R.id.dataBinding so the binding can be looked up again from the root view.
        view.setTag(R.id.dataBinding, this);
        // This object is the target of both listeners, with source ids 1 and 2. The callbacks
        // below never read sourceId.
        this.clickListener = new OnClickListener(this, 1);
        this.longClickListener = new OnLongClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * No field is observed, so no change notification can dirty this binding, and any notification
     * is ignored.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Bit 0x2 feeds both the title and the lock icon in executeBindings.
     */
    @Override
    public final void setLocked(final boolean isLocked) {
        this.isLocked = isLocked;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    /**
     * Bit 0x20 only affects the title, and only when the folder is neither locked nor a video
     * folder.
     */
    @Override
    public final void setPhotoFolder(final boolean isPhotoFolder) {
        this.isPhotoFolder = isPhotoFolder;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    /**
     * Bit 0x1 only affects the title, and the locked flag takes priority over it.
     */
    @Override
    public final void setVideoFolder(final boolean isVideoFolder) {
        this.isVideoFolder = isVideoFolder;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    /**
     * Bit 0x4 refreshes both the title and the path tag on the label. A null file clears both.
     */
    public final void setFile(final File file) {
        this.file = file;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.file);
        this.requestRebind();
    }

    /**
     * Bit 0x40 drives only the folder image alpha and the check icon.
     */
    public final void setIsSelectedItem(final boolean isSelectedItem) {
        this.isSelectedItem = isSelectedItem;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.isSelectedItem);
        this.requestRebind();
    }

    // Read only when the row is clicked, so it needs no rebind.
    public final void setViewHolder(final FolderViewHolder viewHolder) {
        this.folderModel = viewHolder;
    }

    // Read only when the row is clicked, so it needs no rebind.
    public final void setPosition(final int position) {
        this.position = position;
    }

    /**
     * Returns true for each known variable id and false for any other. Boolean and Integer values
     * are unboxed, so passing null for one of those ids throws NullPointerException.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.file == variableId) {
            setFile((File) variable);
        } else if (BR.isSelectedItem == variableId) {
            setIsSelectedItem((Boolean) variable);
        } else if (BR.viewHolder == variableId) {
            setViewHolder((FolderViewHolder) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.isLocked == variableId) {
            setLocked((Boolean) variable);
        } else if (BR.isVideoFolder == variableId) {
            setVideoFolder((Boolean) variable);
        } else if (BR.isPhotoFolder == variableId) {
            setPhotoFolder((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing is enough because 0x80 passes every mask in
            // executeBindings (0xA7, 0x84, 0x82, 0xC0), so every view refreshes and the click
            // listeners are attached.
            this.dirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    // Item click callback: hands the bound file and position to the holder's select handler.
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        final File file = this.file;
        final int position = this.position;
        final FolderViewHolder folderModel = this.folderModel;
        if ((folderModel != null) && (folderModel.onItemSelect != null)) {
            // The callback's result is discarded. With no holder or no handler, a click does
            // nothing.
            final Object folderImage = folderModel.onItemSelect.invoke(file, position);
        }
    }

    /**
     * Reports the long click as handled only when the handler returns true. No holder, no handler
     * or a null result all give false through safeUnbox.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(final int sourceId, final View callbackArg_0) {
        final File file = this.file;
        final int position = this.position;
        final FolderViewHolder folderModel = this.folderModel;
        Boolean b = null;
        if ((folderModel != null) && (folderModel.onItemLongSelect != null)) {
            b = (Boolean) folderModel.onItemLongSelect.invoke(file, position);
        }
        return safeUnbox(b);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass marks a fresh bit for the next pass, so its change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are read after the lock is released, so they hold whatever values are current
        // at this point.
        final boolean isVideoFolder = this.isVideoFolder;
        final boolean isLocked = this.isLocked;
        final File file = this.file;
        final boolean isPhotoFolder = this.isPhotoFolder;
        final boolean isSelectedItem = this.isSelectedItem;
        String folderName = null;
        int lockVisibility;
        String absolutePath;
        // 0xA7 covers every input of the title: full rebind, video, locked, file and photo.
        if ((0xA7L & flags) != 0x0L) {
            if ((0x82L & flags) != 0x0L) {
                flags |= isLocked ? 0x200L : 0x100L;
            }
            // the lock icon is hidden for folders that are not locked
            lockVisibility = (flags & 0x82L) != 0x0L && !isLocked ? 8 : 0;
            // The path is computed only when the file or a full rebind is pending, and only for a
            // non-null file.
            absolutePath = (flags & 0x84L) != 0x0L && file != null ? file.getAbsolutePath() : null;
            final Context context = this.getRoot().getContext();
            final int folderViewHolder_STATE_NONE = FolderViewHolder.STATE_NONE;
            Intrinsics.checkNotNullParameter(context, "context");
            // Title priority is locked, then video folder, then the file's own name unless it is a
            // photo folder. For example, locked=true with video=true gives the locked text, all
            // three flags false give file.getName(), and a null file gives a null title.
            if (file != null) {
                if (isLocked) {
                    folderName = context.getString(R.string.videos_locked_folder_text);
                } else if (isVideoFolder) {
                    folderName = context.getString(R.string.videos_toolbar_subtitle);
                } else if (!isPhotoFolder) {
                    folderName = file.getName();
                } else {
                    folderName = context.getString(R.string.photos_folder_name);
                }
            }
        } else {
            // These defaults are never applied. Every view update below checks a mask whose bits
            // all lie inside 0xA7 or 0xC0, so it runs only when the matching branch above has run.
            absolutePath = null;
            folderName = null;
            lockVisibility = 0;
        }
        // Selection changed or full rebind.
        final long selectionFlags = flags & 0xC0L;
        float thumbnailAlpha;
        int checkVisibility;
        if (selectionFlags != 0x0L) {
            if (selectionFlags != 0x0L) {
                if (isSelectedItem) {
                    flags = flags | 0x800L | 8192L;
                } else {
                    flags = flags | 0x400L | 4096L;
                }
            }
            // selected items get a dimmed folder image and a visible check icon
            thumbnailAlpha = isSelectedItem ? 0.3F : 1.0F;
            checkVisibility = isSelectedItem ? 0 : 8;
        } else {
            // These values go unused because the alpha and check icon are applied only when 0xC0
            // is set.
            thumbnailAlpha = 0.0F;
            checkVisibility = 0;
        }
        if ((flags & 0x80L) != 0x0L) {
            // Attached only on a full rebind, which the constructor triggers through
            // invalidateAll.
            this.rootLayout.setOnClickListener(this.clickListener);
            this.rootLayout.setOnLongClickListener(this.longClickListener);
        }
        if ((0x84L & flags) != 0x0L) {
            // The label's text is never set here; its tag carries the file's absolute path.
            this.labelText.setTag(absolutePath);
        }
        if ((0xA7L & flags) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, folderName);
        }
        if ((flags & 0xC0L) != 0x0L) {
            // View.setAlpha exists only from API 11; older devices keep the folder image fully
            // opaque.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.folderImage.setAlpha(thumbnailAlpha);
            }
            this.checkIcon.setVisibility(checkVisibility);
        }
        if ((flags & 0x82L) != 0x0L) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.lockIcon.setVisibility(lockVisibility);
        }
    }

    /**
     * True while any setter's bit or the full-rebind bit is still waiting for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
