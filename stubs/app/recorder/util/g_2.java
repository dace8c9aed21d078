/*
 * Not app code: stands for FirebaseApp as Remote Config reaches it (c = getInstance, b = get a
 * component): hands out the replacement's component (m8.j_2) and the application context, taken
 * from FirebaseApp when it is initialised, else from the running application.
 */
package app.recorder.util;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class g_2 {
    private static g_2 instance;

    public final Context context;
    private final m8.j_2 remoteConfigComponent = new m8.j_2();

    private g_2(Context context) {
        this.context = context;
    }

    public static synchronized g_2 c() {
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
            instance = new g_2(context);
        }
        return instance;
    }

    public Object b(Class cls) {
        return cls == m8.j_2.class ? remoteConfigComponent : null;
    }
}
