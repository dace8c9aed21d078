package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a video file tile; status and locked are inputs to the lock button's visibility.
 */
public abstract class VideoFileBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public String status;

    public boolean locked;

    public final ImageView thumbnailView;

    public final ConstraintLayout rootLayout;

    public final ImageButton lockButton;

    public VideoFileBaseBinding(Object bindingComponent, View root,
        ImageView thumbnailView, ConstraintLayout rootLayout, ImageButton lockButton) {
        // Zero local observable fields, so only setters and markDirty() trigger rebinds.
        super(bindingComponent, root, 0);
        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.lockButton = lockButton;
    }

    // The shrunk names the preview dialog calls after writing a field and its dirty bit:
    // e = notifyPropertyChanged, D = requestRebind.
    public final void e(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    public final void D() {
        requestRebind();
    }
}
