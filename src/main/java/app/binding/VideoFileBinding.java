/*
 * Binds a video file tile's lock button to two inputs, locked and filepath. Each input is set
 * through its setter or setVariable, which sets a dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits under the lock and sets the button's visibility. The
 * constructor maps three views and ends with invalidateAll, so the first pass runs before any
 * input is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadelix.backgroundvideorecorder.BR;
import com.quadelix.backgroundvideorecorder.R;

public final class VideoFileBinding extends VideoFileBaseBinding {

    /**
     * Maps the thumbnail's id to slot 2, so mapBindings finds that view by id rather than by a
     * binding tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.video_file_image, 2);
    }

    public long dirtyFlags;

    public VideoFileBinding(View view) {
        this(null, view, ViewDataBinding.mapBindings(null, view, 3, null, viewIdMap));
    }

    private VideoFileBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (ImageButton) bindings[1]);
        // Replaced by 4 in invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        // Only the tagged views have their tags cleared; the thumbnail, found by id, is left as
        // is.
        this.rootLayout.setTag(null);
        this.lockButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Bit 4 lies inside mask 0x7, so the first pass sets the lock button's visibility even
            // before either setter runs.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        synchronized(this) {
            // Bit 1 is for locked and bit 2 for filepath; all three bits fall in mask 0x7, so any
            // change recomputes the single output.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.locked);
        requestRebind();
    }

    public final void setFilepath(String filepath) {
        this.filepath = filepath;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.filepath);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for other ids; a null value for locked fails when unboxed.
        if (BR.locked == variableId) {
            setLocked((Boolean) variable);
        } else if (BR.filepath == variableId) {
            setFilepath((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step keeps a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean locked = this.locked;
        String filepath = this.filepath;
        int visibility = 0;
        boolean lockButtonHidden = false;
        long maskedFlags = dirtyFlags & 0x7L;
        if (maskedFlags != 0L) {
            // Case-sensitive substring match; a null filepath counts as not locked.
            boolean inLockedFolder = filepath != null && filepath.contains("Locked");

            if (maskedFlags != 0L) {
                if (inLockedFolder) {
                    dirtyFlags |= 64L;
                }
                else {
                    dirtyFlags |= 32L;
                }
            }

            lockButtonHidden = locked || inLockedFolder;
        }

        maskedFlags = dirtyFlags & 0x7L;
        if (maskedFlags != 0L) {
            if (maskedFlags != 0L) {
                if (lockButtonHidden) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }

            // The lock button is hidden when locked or when the filepath contains "Locked":
            // filepath "Locked clip" gives GONE, and filepath null with locked false gives VISIBLE.
            visibility = lockButtonHidden ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0L) {
            this.lockButton.setVisibility(visibility);
        }
    }

}
