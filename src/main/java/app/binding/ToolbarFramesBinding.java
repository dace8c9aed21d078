package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes a toolbar, a fragment container and an ad frame, and holds the refreshing flag that a
 * subclass reads. It has no setters and no observable slots, so assigning refreshing directly does
 * not rebind.
 */
public abstract class ToolbarFramesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adFrameLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final Toolbar toolbar;

    public boolean refreshing;

    public ToolbarFramesBinding(Object _bindingComponent, View _root, @NonNull final FrameLayout adFrameLayout,
                                @NonNull final FrameLayout fragmentContainer, @NonNull final Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.adFrameLayout = adFrameLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
