/*
 * Stands for Firebase Remote Config (com.google.firebase:firebase-config), which is not served
 * here: a small working replacement. The app reaches it through its internals (internal.*, the
 * continuations in this folder, as RemoteConfigLoader calls them) and the fields below, under the
 * shrunk names that RemoteConfigLoader uses: a the context, c the executor, f the defaults cache, g
 * the fetch handler, parameterHandler the getter that app.media.ActionTask reads through. This class
 * holds the values and the members that the app calls on the public type. Defaults come from the defaults
 * cache; fetch reads the parameters from a local JSON file (a flat object of key: value) whose path
 * is the system property "firebase.remoteconfig.file", else remote_config.json in the app's files
 * folder; activate makes the fetched values the active ones; the getters read the active values,
 * then the defaults.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "firebase.remoteconfig.file";

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    public final Map<String, String> defaults = new HashMap<>();
    public final Map<String, String> active = new HashMap<>();
    public JSONObject fetched;

    public final Context a;
    public final Executor c = Executors.newSingleThreadExecutor();
    public final ConfigCacheClient f = new ConfigCacheClient(this, 0);
    public final ConfigFetchHandler g;
    public final config.ConfigValueReader parameterHandler = new config.ConfigValueReader(this);

    public FirebaseRemoteConfig(Context context) {
        this.a = context;
        this.g = new ConfigFetchHandler(this, context, c);
    }

    public static FirebaseRemoteConfig getInstance() {
        return ((RemoteConfigComponent) RemoteConfigApp.c().b(RemoteConfigComponent.class)).c();
    }

    // The context that the file path falls back to; null when none is known.
    public Context getContext() {
        return a;
    }

    // Reads the parameters from the local file into the fetched values.
    public synchronized Task<JSONObject> fetch() {
        try {
            // Rereads the file on every call, unlike the SDK's fetch, which serves cached values
            // within the minimum fetch interval, twelve hours by default.
            String property = System.getProperty(FILE_PROPERTY);
            Context context = getContext();
            File file = property != null ? new File(property) : context != null ? new File(context.getFilesDir(), "remote_config.json") : null;
            if (file == null || !file.isFile()) {
                return Tasks.forException(new FirebaseRemoteConfigException("No remote config file " + file));
            }
            fetched = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // The task holds the parsed JSON here; the SDK's public fetch returns a Task<Void>.
            return Tasks.forResult(fetched);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Fetch failed: " + e));
        }
    }

    // True when fetched values were made active.
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active.clear();
        putAll(active, fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public static void putAll(Map<String, String> map, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, String.valueOf(json.opt(key)));
        }
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new FirebaseRemoteConfigValue(active.get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new FirebaseRemoteConfigValue(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }
}
