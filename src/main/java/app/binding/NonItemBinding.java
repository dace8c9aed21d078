/*
 * A common parent for layout bindings that have nothing to observe. The 0 passed up means no local
 * observable fields are tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with no variables and no observed fields.
 */
public abstract class NonItemBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public NonItemBinding(
            final Object _bindingComponent,
            final View _root) {
        super(_bindingComponent, _root, 0);
    }

}
