// Stands for androidx.lifecycle.ViewModelKt (viewModelScope) under the name VideoDeleteDialog uses.
package bindings;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static kotlinx.coroutines.CoroutineScope scopeOf(androidx.lifecycle.ViewModel viewModel) {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
    }
}
