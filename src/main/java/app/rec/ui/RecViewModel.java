package app.rec.ui;

import android.content.Context;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.j0_2;

import adapters.BindingAdapters;
import app.settings.AppSettings;
import app.ui.helpers.OrientationViewModel;
import tasks.TaskHandle;

/**
 * Loads data for the recording screen on creation. The data field exposes the same holder object.
 */
public final class RecViewModel extends c1_2 {
    public boolean loaded;
    public final AppSettings prefsManager;
    public final j0_2 dataHolder;
    public final j0_2 data;
    public final OrientationViewModel contextHelper;
    public TaskHandle loadJob;

    public RecViewModel(Context context, AppSettings appSettings) {
        super();
        k6.a_2.o("context", context);
        k6.a_2.o("prefsManager", appSettings);
        this.prefsManager = appSettings;
        this.dataHolder = new j0_2();
        // data and dataHolder are one and the same object.
        this.data = this.dataHolder;
        this.contextHelper = new OrientationViewModel(context);
        TaskHandle previousJob = this.loadJob;
        if (previousJob != null) {
            com.bumptech.glide.e_2.f(previousJob);
        }
        // StorageSpaceChecker runs on this view model's scope, and its handle is kept in loadJob.
        this.loadJob = k6.a_2.w(BindingAdapters.scopeOf(this), za.f0_2.b, new StorageSpaceChecker(this, context, null), 2);
    }
}
