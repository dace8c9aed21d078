/*
 * A common parent for the folder back row binding, carrying the file and holder that a click hands
 * on. The 0 passed to the parent means no observable fields are tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.videos2.FolderBackViewHolder;

import java.io.File;

/**
 * Base for a folder item with 0 observed fields; file and folderModel are plain fields.
 */
public abstract class FolderBackItemBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public File file;

    public FolderBackViewHolder folderModel;

    public FolderBackItemBinding(
            final Object _bindingComponent,
            final View _root) {
        super(_bindingComponent, _root, 0);
    }
}
