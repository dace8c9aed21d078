// Stands for androidx.lifecycle.SavedStateHandlesVM (internal to lifecycle-viewmodel-savedstate): the
// view model that keeps the SavedStateHandles of its owner.
package lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateHandlesVM extends ViewModel {
    public final Map<String, SavedStateHandle> handles = new LinkedHashMap<>();
}
