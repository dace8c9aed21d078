// Stands for Koin 3's org.koin.androidx.viewmodel.factory.StateViewModelFactory (the served Koin 4 has
// no such class): only its view-model parameter, which app.settings3.BackgroundTask kind 3 reads to put
// the SavedStateHandle in front of the parameters.
package org.koin.androidx.viewmodel.factory;

import org.koin.androidx.viewmodel.ViewModelParameter;

public final class StateViewModelFactory {
    public final ViewModelParameter parameters;

    public StateViewModelFactory(ViewModelParameter parameters) {
        this.parameters = parameters;
    }
}
