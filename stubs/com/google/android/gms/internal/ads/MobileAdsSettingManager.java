// Stands for the Google Mobile Ads SDK's internal settings manager (not served here): its
// singleton, the request configuration it holds, and the initialisation state that
// MobileAds.initialize keeps: the locks, whether it is initialising or initialised, the listeners
// waiting for it, the settings service once bound. Initialisation completes at once with no
// adapters and tells every waiting listener.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import java.util.ArrayList;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public Object requestConfiguration = new RequestConfiguration();
    public final Object stateLock = new Object();
    public final Object serviceLock = new Object();
    public boolean initializing = false;
    public boolean initialized = false;
    public Object listeners = new ArrayList<Object>();
    public Object settingsService = null;

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    // Binds the settings service.
    public void bindSettingsService(Context context) {
        if (settingsService == null) {
            settingsService = new MobileAdsSettingsService();
        }
    }

    // The initialisation status: no adapters.
    public InitializationStatus getInitializationStatus() {
        return new InitializationStatus();
    }

    // Initialises on the calling thread and tells the waiting listeners.
    public void initialize(Context context) {
        ArrayList<Object> waiting;
        synchronized (stateLock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>((ArrayList<Object>) listeners);
            ((ArrayList<Object>) listeners).clear();
        }
        for (Object listener : waiting) {
            ((OnInitializationCompleteListener) listener).onInitializationComplete(getInitializationStatus());
        }
    }
}
