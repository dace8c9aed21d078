/*
 * Stands for FirebaseApp as Remote Config reaches it (c = getInstance, b = get a
 * component): hands out the replacement's component (RemoteConfigComponent) and the application context, taken
 * from FirebaseApp when it is initialised, else from the running application.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class RemoteConfigApp {
    private static RemoteConfigApp instance;

    public final Context context;
    private final RemoteConfigComponent remoteConfigComponent = new RemoteConfigComponent();

    private RemoteConfigApp(Context context) {
        this.context = context;
    }

    /**
     * Unlike FirebaseApp.getInstance, this never throws; the first context found, possibly null,
     * is cached even after FirebaseApp is initialised later.
     */
    public static synchronized RemoteConfigApp c() {
        if (instance == null) {
            Context context;
            try {
                context = FirebaseApp.getInstance().getApplicationContext();
            } catch (IllegalStateException notInitialised) {
                try {
                    context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                } catch (ReflectiveOperationException e) {
                    context = null;
                }
            }
            instance = new RemoteConfigApp(context);
        }
        return instance;
    }

    public Object b(Class cls) {
        return cls == RemoteConfigComponent.class ? remoteConfigComponent : null;
    }
}
