// Stands for the Google Mobile Ads SDK's background initialisation task (not served here): it
// initialises the settings manager.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class BackgroundInitializationTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;
    public final int kind;

    public BackgroundInitializationTask(MobileAdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
