package app.binding;

import android.graphics.PorterDuff;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quadelix.backgroundvideorecorder.BR;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tints the record icon from a state LiveData. setState registers the LiveData in observable slot
 * 0 and marks bit 0x1. Later value changes reach onFieldChange and mark the same bit.
 * executeBindings then reads the current value and applies a red or white multiply filter. Bit 0x2
 * is the full-rebind mark that invalidateAll sets.
 */
public final class RecordControlsImpl extends RecordControlsBinding {
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    static {
        // Ids for slots 2 to 6. Slot 0 is the root and slot 1, the record icon, is found by its
        // layout tag, which gives seven slots.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.quadelix.backgroundvideorecorder.R.id.rec_settings_icon, 2);
        VIEW_IDS.put(com.quadelix.backgroundvideorecorder.R.id.rec_settings_btn, 3);
        VIEW_IDS.put(com.quadelix.backgroundvideorecorder.R.id.rec_start_stop_recording_btn, 4);
        VIEW_IDS.put(com.quadelix.backgroundvideorecorder.R.id.rec_videos_icon, 5);
        VIEW_IDS.put(com.quadelix.backgroundvideorecorder.R.id.rec_videos_btn, 6);
    }

    public RecordControlsImpl(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, VIEW_IDS));
    }

    private RecordControlsImpl(final View root, final Object[] bindings) {
        // Slots 3, 4, 1 and 6 give the settings button, start-stop button, record icon and videos
        // button.
        super(null, root, (Button) bindings[3], (Button) bindings[4], (ImageView) bindings[1], (Button) bindings[6]);
        final ImageView recSettingsIcon = (ImageView) bindings[2];
        final ImageView recVideosIcon = (ImageView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recordIcon.setTag(null);
        root.setTag(com.quadelix.backgroundvideorecorder.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    public final void setState(final LiveData state) {
        // Registers the LiveData in slot 0 so its changes arrive in onFieldChange. Data binding
        // observes LiveData only once a lifecycle owner has been set on the binding.
        updateLiveDataRegistration(0, state);
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the state id is accepted, and a value for it that is not a LiveData throws
        // ClassCastException.
        if (BR.state == variableId) {
            setState((LiveData) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 with field id 0, a change to the whole value, marks bit 0x1. Any other
        // notification is ignored and returns false.
        if (localFieldId == 0) {
            final LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Bits are taken and cleared in one locked step, so a change that arrives during a
            // bind sets them again for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        final LiveData state = this.state;
        final long stateFlags = 0x3L & flags;
        int color = 0;
        // Runs on a state change or a full rebind. A null LiveData or a null value unboxes to
        // false, which gives white.
        if (stateFlags != 0L) {
            // the icon is tinted red while the state value is true
            final boolean recording = safeUnbox(state != null ? (Boolean) state.getValue() : null);
            if (stateFlags != 0L) {
                flags |= recording ? 0x8L : 0x4L;
            }
            // The colour is read from resources on every pass, and no previous state is cached.
            color = getColorFromResource(this.recordIcon, recording ? com.quadelix.backgroundvideorecorder.R.color.red_A400 : com.quadelix.backgroundvideorecorder.R.color.white);
        }
        if ((flags & 0x3L) != 0x0L) {
            final ImageView imageView = this.recordIcon;
            Intrinsics.checkNotNullParameter(imageView, "view");
            // MULTIPLY scales the icon's pixels by the colour, so white leaves the icon as drawn
            // and red suppresses its other channels.
            imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
