/*
 * Stands for Firebase Remote Config's ConfigFetchHandler under the fields that RemoteConfigLoader
 * reads: c the executor, e the fetched-configs cache, g the metadata, h the custom headers, i the
 * default minimum fetch interval. Part of the Remote Config replacement.
 */
package n8;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class h_2 {
    public static final long i = 43200L;

    public final FirebaseRemoteConfig owner;
    public final Executor c;
    public final d_2 e;
    public final k_2 g;
    public final Map<String, String> h = new HashMap<>();

    public h_2(FirebaseRemoteConfig owner, Context context, Executor executor) {
        this.owner = owner;
        this.c = executor;
        this.e = new d_2(owner, 1);
        this.g = new k_2(context);
    }
}
