/*
 * Holds the four looked-up views of a video list row and the four values the row is drawn from.
 * VideoFileItemImpl does the binding: its setters write file, item, position and selected here,
 * its binding pass reads file and selected, and its click callbacks read file, position and item.
 */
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

    /**
     * Read at click time as well as when binding, so it must match the row the holder currently
     * shows.
     */
    public File file;

    public VideoFileViewHolder item;

    public int position;

    public final TextView labelView;

    public final TextView nameView;

    public boolean selected;

    public final ImageView thumbnailView;

    public final ImageView selectionMark;

    public VideoFileItemBinding(Object bindingComponent, View root,
        TextView labelView, TextView nameView, ImageView thumbnailView, ImageView selectionMark) {
        // Zero local observable fields, so nothing here rebinds on its own.
        super(bindingComponent, root, 0);
        this.labelView = labelView;
        this.nameView = nameView;
        this.thumbnailView = thumbnailView;
        this.selectionMark = selectionMark;
    }

}
