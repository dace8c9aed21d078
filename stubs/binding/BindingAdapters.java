// Stands for androidx.core.view.ViewGroupKt (children) under the name the code uses.
package binding;

import android.view.View;
import android.view.ViewGroup;

import kotlin.sequences.Sequence;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static Sequence<View> children(ViewGroup group) {
        return androidx.core.view.ViewGroupKt.getChildren(group);
    }
}
