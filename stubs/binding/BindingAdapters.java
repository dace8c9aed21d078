// Stands for androidx.core.view.ViewGroupKt (children) under the name the code uses; also
// androidx.lifecycle.ViewModelKt.viewModelScope, which the videos code calls getScope, scopeOf and
// viewModelScope under this name.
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

    public static kotlinx.coroutines.CoroutineScope getScope(androidx.lifecycle.ViewModel viewModel) {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
    }

    public static kotlinx.coroutines.CoroutineScope scopeOf(androidx.lifecycle.ViewModel viewModel) {
        return getScope(viewModel);
    }

    public static kotlinx.coroutines.CoroutineScope viewModelScope(androidx.lifecycle.ViewModel viewModel) {
        return getScope(viewModel);
    }
}
