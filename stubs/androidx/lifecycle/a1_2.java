// Stands for androidx.lifecycle.SavedStateHandlesVM (internal to lifecycle-viewmodel-savedstate) under
// its shrunk name: the view model that keeps the SavedStateHandles of its owner.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class a1_2 extends ViewModel {
    public final Map<String, SavedStateHandle> handles = new LinkedHashMap<>();
}
