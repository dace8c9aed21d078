/*
 * Stands for Firebase Remote Config's FirebaseRemoteConfig under the shrunk name and fields that
 * RemoteConfigLoader uses: a the context, c the executor, f the defaults cache, g the fetch
 * handler, parameterHandler the getter that app.media.ActionTask reads through. Part of the
 * Remote Config replacement (see com.google.firebase.remoteconfig).
 */
package m8;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import n8.d_2;
import n8.h_2;

public final class b_2 extends FirebaseRemoteConfig {
    public final Context a;
    public final Executor c = Executors.newSingleThreadExecutor();
    public final d_2 f = new d_2(this, 0);
    public final h_2 g;
    public final config.ConfigValueReader parameterHandler = new config.ConfigValueReader(this);

    public b_2(Context context) {
        this.a = context;
        this.g = new h_2(this, context, c);
    }

    @Override
    public Context getContext() {
        return a;
    }
}
