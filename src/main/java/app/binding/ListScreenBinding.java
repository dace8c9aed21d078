/*
 * Holds a list screen's views and four state fields. This base declares no setters and reserves
 * zero observable slots, so isDeleting, isEmpty, subtitle and isLoading change nothing on screen
 * unless a subclass binds them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadelix.backgroundvideorecorder.base.ui.view.TextOutlineView;

/**
 * Base for a list screen: toolbar, title, progress bar, empty text, a RecyclerView and the ad
 * frame.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adFrameLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextOutlineView subtitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Plain fields with no setter and no dirty bit here, so assigning them directly does not
     * request a rebind.
     */
    public boolean isDeleting;
    public boolean isEmpty;
    public String subtitle;
    public boolean isLoading;

    public ListScreenBinding(Object _bindingComponent, View _root, @NonNull final FrameLayout adFrameLayout,
                             @NonNull final Toolbar toolbar, @NonNull final TextView emptyText,
                             @NonNull final TextOutlineView subtitleText, @NonNull final ProgressBar progressBar,
                             @NonNull final RecyclerView recyclerView) {
        // Zero observable slots: nothing in this base is registered for change notifications.
        super(_bindingComponent, _root, 0);
        this.adFrameLayout = adFrameLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
