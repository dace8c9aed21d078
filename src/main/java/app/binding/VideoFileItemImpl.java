/*
 * Maps the row layout's five views and keeps a bit set of what changed. On each binding pass it
 * writes only the views whose inputs changed: the file sets the name text and the label's tag, and
 * the selection sets the thumbnail alpha and the mark's visibility. setFile and setSelected mark
 * bits and request a rebind, while item and position are only stored. The generated click
 * listeners call back into this object, and construction ends with invalidateAll, so the first
 * pass fills every view and installs both listeners.
 */
package app.binding;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.videos2.VideoFileViewHolder;

import com.quadelix.backgroundvideorecorder.BR;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.generated.callback.OnClickListener;
import com.quadelix.backgroundvideorecorder.generated.callback.OnLongClickListener;

import java.io.File;

/**
 * Binds one video list row and forwards clicks and long clicks, with the row's file and position,
 * to the holder's callbacks.
 */
public final class VideoFileItemImpl extends VideoFileItemBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    public final ConstraintLayout rootLayout;

    public final OnClickListener clickListener;

    public final OnLongClickListener longClickListener;

    /**
     * Bit 16 rebinds everything; mask 0x11 adds bit 1 for the file and 0x18 adds bit 8 for the
     * selection.
     */
    public long dirtyFlags;

    public VideoFileItemImpl(View view) {
        // mapBindings fills five slots, read by the casts below as 0 the root layout, 1 the
        // thumbnail, 2 the selection mark, 3 the name and 4 the label.
        this(null, view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private VideoFileItemImpl(Object bindingComponent, View root, Object[] bindings) {
        // The base constructor takes label, name, thumbnail and mark in that order, so slot 4
        // becomes labelView and slot 3 becomes nameView.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
        // Replaced by 16 in invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        // These tags only served mapBindings to locate the views; the label's tag is later reused
        // for the file path.
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.nameView.setTag(null);
        this.thumbnailView.setTag(null);
        this.selectionMark.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Ids 1 and 2 come back as sourceId in the callbacks, which ignore them because each
        // listener type has a single target here.
        this.clickListener = new OnClickListener(this, 1);
        this.longClickListener = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are dropped; bit 16 is in every mask.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    public final void setFile(File file) {
        this.file = file;
        synchronized(this) {
            // Bit 1 makes the next pass recompute the name and the label tag; the selection part
            // is skipped unless bit 8 or 16 is also set.
            dirtyFlags |= 0x1L;
        }
        // Tells any registered property callbacks that BR.file changed, apart from the rebind
        // requested next.
        notifyPropertyChanged(BR.file);
        requestRebind();
    }

    // Read only when the row is clicked, so it needs no rebind.
    public final void setItem(VideoFileViewHolder item) {
        this.item = item;
    }

    // Read only when the row is clicked, so it needs no rebind.
    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            // Bit 8 makes the next pass recompute the alpha and the mark's visibility only.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selected);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell this layout lacks the variable; the
        // Integer and Boolean casts unbox, so a null position or selected throws
        // NullPointerException.
        if (BR.file == variableId) {
            setFile((File) variable);
        } else if (BR.item == variableId) {
            setItem((VideoFileViewHolder) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change made while binding schedules another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read after the snapshot, so a value set before the snapshot is always
        // seen together with its bit.
        File localFile = this.file;
        String fileName = null;

        float imageAlpha = 0.0f;
        boolean selected = this.selected;
        String shownName = null;
        // Example: after only setFile, dirtyFlags is 0x1, so 0x1 & 0x11 is non-zero and the name
        // is recomputed, while 0x1 & 0x18 is zero and the selection views are left as they are.
        long maskedFlags = dirtyFlags & 0x11L;
        if (maskedFlags != 0L) {

            String displayName = null;
            String path = null;
            if (localFile != null) {
                displayName = localFile.getName();
                path = localFile.getAbsolutePath();
            }

            // The path goes on the label view's tag, not its text; both values stay null when there
            // is no file.
            fileName = path;
            shownName = displayName;
            // "1h 2m 3s" becomes "1:2:3"
            if (shownName != null) {
                shownName = shownName.replaceAll("h |m ", ":");
            }

            if (shownName != null) {
                // Removes every "s" in the name, not only the seconds unit: "1h 2m 3s.mkv" becomes
                // "1:2:3.mkv".
                shownName = shownName.replace("s", "");
            }
        }

        // After invalidateAll dirtyFlags is 16, which passes this mask and the file mask, so both
        // parts are computed.
        maskedFlags = dirtyFlags & 0x18L;
        int selectionVisibility = 0;
        if (maskedFlags != 0L) {
            if (maskedFlags != 0L) {
                if (selected) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                }
                else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }

            // A selected row dims the thumbnail to 0.3 and shows the selection mark; unselected
            // rows keep alpha 1 and hide it.
            imageAlpha = selected ? 0.3f : 1.0f;
            selectionVisibility = selected ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x10L) != 0L) {
            // Listeners are set only on a full rebind; they read file, position and item when the
            // click happens.
            this.rootLayout.setOnClickListener(this.clickListener);
            this.rootLayout.setOnLongClickListener(this.longClickListener);
        }

        // Same mask as the computation above, so fileName and shownName always come from this pass
        // when written; with a null file both are written as null.
        if ((dirtyFlags & 0x11L) != 0L) {
            this.labelView.setTag(fileName);
            TextViewBindingAdapter.setText(nameView, shownName);
        }

        if ((dirtyFlags & 0x18L) != 0L) {
            // setAlpha exists on View only from API 11, which this check covers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.thumbnailView.setAlpha(imageAlpha);
            }
            this.selectionMark.setVisibility(selectionVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // File, position and holder are read when the click happens, so a row re-bound to another
        // file reports the new one although the listener was set only once.
        File localFile = this.file;
        int p = this.position;
        VideoFileViewHolder localVideoItem = this.item;

        // Without a holder or a select callback the click does nothing.
        if (!(localVideoItem != null)) {
            return;
        }

        if (!(localVideoItem.onItemSelect != null)) {
            return;
        }

        // The file passed here may be null if setFile was never called for this row.
        Object selectedPreviewFile = localVideoItem.onItemSelect.invoke(localFile, p);
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {

        // result stays null when there is no holder or no long-select callback, and safeUnbox
        // turns that null into false, so the long click is not consumed.
        Boolean result = null;
        File localFile = this.file;
        int p = this.position;
        VideoFileViewHolder localVideoItem = this.item;

        if (!(localVideoItem != null)) {
            return safeUnbox(result);
        }

        if (!(localVideoItem.onItemLongSelect != null)) {
            return safeUnbox(result);
        }

        // A callback returning a non-Boolean throws ClassCastException here; a null return also
        // becomes false.
        result = (Boolean) localVideoItem.onItemLongSelect.invoke(localFile, p);
        return safeUnbox(result);
    }
}
