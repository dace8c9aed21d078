// Stands for Koin 3's org.koin.androidx.viewmodel.ViewModelParameter (the served Koin 4 has no such
// class): only the parameters definition that app.settings3.BackgroundTask kind 3 reads.
package org.koin.androidx.viewmodel;

import kotlin.jvm.functions.Function0;

public final class ViewModelParameter {
    public final Function0 parameters;

    public ViewModelParameter(Function0 parameters) {
        this.parameters = parameters;
    }
}
