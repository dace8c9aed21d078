/*
 * View model for the recording screen. It holds the settings object, a string LiveData, an
 * orientation helper and a loaded flag, and at construction it starts a storage-space check on the
 * main dispatcher.
 */
package app.rec.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.settings.AppSettings;
import app.ui.helpers.OrientationViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class RecViewModel extends ViewModel {
    /**
     * Set to true by RecActionTask action 2.
     */
    public boolean loaded;
    public final AppSettings prefsManager;
    public final MutableLiveData<String> dataHolder;
    /**
     * Same object as dataHolder, so a value set through either is seen by observers of both.
     */
    public final MutableLiveData<String> data;
    public final OrientationViewModel orientation;
    public Job loadJob;

    public RecViewModel(Context context, AppSettings appSettings) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appSettings, "prefsManager");
        this.prefsManager = appSettings;
        this.dataHolder = new MutableLiveData<>();
        this.data = this.dataHolder;
        this.orientation = new OrientationViewModel(context);
        Job previousJob = this.loadJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared;
        // StorageSpaceChecker receives this instance and the context.
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> new StorageSpaceChecker(this, context).run((Continuation) continuation));
    }
}
