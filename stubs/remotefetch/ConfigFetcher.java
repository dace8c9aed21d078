// Stands for Firebase Remote Config's ConfigFetchHandler (not served here), with only the members that
// app.config.CallbackDispatcher's merged fetch continuations call: the fetch metadata (its lock and
// SharedPreferences, ConfigMetadataClient) and fetch(minimumInterval, task, customHeaders).
package remotefetch;

import android.content.SharedPreferences;

import java.util.Map;

import com.google.android.gms.tasks.Task;

public class ConfigFetcher {
    public final Metadata metadata;

    public ConfigFetcher(SharedPreferences preferences) {
        this.metadata = new Metadata(preferences);
    }

    /** Nothing is fetched here: the stand-in passes the task's result on. */
    public Task fetch(long minimumFetchIntervalInSeconds, Task task, Map<String, Object> customHttpHeaders) {
        // The interval is ignored, so ConfigFetchHandler's cache-age check never returns the
        // cached configs instead.
        return task;
    }

    /** ConfigMetadataClient: the fetch status preferences, written under its lock. */
    public static class Metadata {
        public final Object lock = new Object();
        public final SharedPreferences preferences;

        public Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
