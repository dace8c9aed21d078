// Stands for androidx.lifecycle.ViewModelKt (viewModelScope) under the name LoadFolderTask uses.
package viewmodels;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static kotlinx.coroutines.CoroutineScope viewModelScope(androidx.lifecycle.ViewModel viewModel) {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
    }
}
