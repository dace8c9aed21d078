/*
 * Declares the five views a folder row binds and the public fields that hold the row's file,
 * holder, position, selection and folder-kind flags. The concrete binding receives the views
 * through this constructor and stores each value in these fields before rebinding. Only the three
 * folder-kind setters are declared abstract here; setters for the file, selection, holder and
 * position are not declared in this base.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.videos2.FolderViewHolder;

import java.io.File;

/**
 * Base for a folder list item: label and title texts, a folder image, and lock and check icons.
 */
public abstract class FolderItemBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView folderImage;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ImageView checkIcon;
    /**
     * A null file leaves the concrete row with no title and no path tag.
     */
    @Nullable
    public File file;
    @Nullable
    public FolderViewHolder folderModel;
    public boolean isSelectedItem;
    public int position;
    public boolean isLocked;
    public boolean isVideoFolder;
    public boolean isPhotoFolder;

    public FolderItemBinding(
            Object _bindingComponent,
            View _root,
            @NonNull TextView labelText,
            @NonNull TextView titleText,
            @NonNull ImageView folderImage,
            @NonNull ImageView lockIcon,
            @NonNull ImageView checkIcon) {
        // Zero observable slots: none of these fields is watched for changes, so every update has
        // to go through a setter.
        super(_bindingComponent, _root, 0);
        this.labelText = labelText;
        this.titleText = titleText;
        this.folderImage = folderImage;
        this.lockIcon = lockIcon;
        this.checkIcon = checkIcon;
    }

    public abstract void setLocked(boolean model);

    public abstract void setPhotoFolder(boolean model);

    public abstract void setVideoFolder(boolean model);
}
