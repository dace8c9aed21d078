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
 * Base for a folder list item: name and title texts, a thumbnail, and lock and check icons.
 */
public abstract class FolderItemBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ImageView checkIcon;
    /**
     * Both may be null; the implementation then leaves the title null and ignores clicks.
     */
    @Nullable
    public File file;
    @Nullable
    public FolderViewHolder folderModel;
    /**
     * Plain fields with no setter; assigning them alone schedules no rebind.
     */
    public boolean isSelectedItem;
    public int position;
    public boolean isLocked;
    public boolean isVideoFolder;
    public boolean isPhotoFolder;

    public FolderItemBinding(
            Object _bindingComponent,
            View _root,
            @NonNull TextView nameText,
            @NonNull TextView titleText,
            @NonNull ImageView thumbnail,
            @NonNull ImageView lockIcon,
            @NonNull ImageView checkIcon) {
        super(_bindingComponent, _root, 0);
        this.nameText = nameText;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.lockIcon = lockIcon;
        this.checkIcon = checkIcon;
    }

    /**
     * Unlike the plain fields, these setters mark a dirty bit and schedule a rebind in the
     * implementation.
     */
    public abstract void setLocked(boolean model);

    public abstract void setPhotoFolder(boolean model);

    public abstract void setVideoFolder(boolean model);
}
