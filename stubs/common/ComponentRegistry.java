// Stands for FirebaseApp (getInstance, get a component) as App's inlined Crashlytics code reaches
// it: the Crashlytics component is handed out when FirebaseApp is initialised (getInstance throws
// IllegalStateException otherwise, as FirebaseApp does).
package common;

import com.google.firebase.FirebaseApp;

import crash.CrashlyticsComponent;

public final class ComponentRegistry {
    private final FirebaseApp app;

    private ComponentRegistry(FirebaseApp app) {
        this.app = app;
    }

    public static ComponentRegistry getInstance() {
        return new ComponentRegistry(FirebaseApp.getInstance());
    }

    public Object get(Class cls) {
        // Each call builds a new component; FirebaseApp.get returns one instance.
        return cls == CrashlyticsComponent.class ? new CrashlyticsComponent(app.getApplicationContext()) : null;
    }
}
