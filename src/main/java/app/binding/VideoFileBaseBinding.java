package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a video file tile; filepath and locked are inputs to the lock button's visibility.
 */
public abstract class VideoFileBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public String filepath;

    public boolean locked;

    public final ImageView thumbnailView;

    public final ConstraintLayout rootLayout;

    public final ImageButton lockButton;

    public VideoFileBaseBinding(Object bindingComponent, View root,
        ImageView thumbnailView, ConstraintLayout rootLayout, ImageButton lockButton) {
        // Zero local observable fields, so only setters and invalidateAll() trigger rebinds.
        super(bindingComponent, root, 0);
        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.lockButton = lockButton;
    }

    // Public, so the code outside the package can ask for a rebind after writing a field.
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
