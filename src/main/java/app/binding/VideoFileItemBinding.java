package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.videos2.VideoFileViewHolder;

import java.io.File;

/**
 * Base for a video list item; file, item, position and selected are set by the caller and only
 * take effect on the next binding pass.
 */
public abstract class VideoFileItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public File file;

    public VideoFileViewHolder item;

    public int position;

    public final TextView pathView;

    public final TextView durationView;

    public boolean selected;

    public final ImageView overlayView;

    public final ImageView thumbnailView;

    public VideoFileItemBinding(Object bindingComponent, View root,
        TextView pathView, TextView durationView, ImageView overlayView, ImageView thumbnailView) {
        // Zero local observable fields, so nothing here rebinds on its own.
        super(bindingComponent, root, 0);
        this.pathView = pathView;
        this.durationView = durationView;
        this.overlayView = overlayView;
        this.thumbnailView = thumbnailView;
    }

}
