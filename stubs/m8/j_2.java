/*
 * Stands for Firebase Remote Config's RemoteConfigComponent (c() = getDefault()): hands out the
 * one FirebaseRemoteConfig of the replacement (see com.google.firebase.remoteconfig).
 */
package m8;

import app.recorder.util.g_2;

public final class j_2 {
    private b_2 instance;

    public synchronized b_2 c() {
        if (instance == null) {
            instance = new b_2(g_2.c().context);
        }
        return instance;
    }
}
