/*
 * Builds the app's remote config instance and starts its startup work in the constructor. It first
 * fills the config settings through a shared setter function. When a resource id is given, it
 * parses key/value pairs from the defaults XML and stores them as a defaults container. It then
 * queues the settings write and starts a fetch-then-activate chain that uses the stored minimum
 * fetch interval and an extra fetch-type header. The outcome of that chain is passed to onDone on
 * the main thread through CallbackDispatcher.
 */
package remoteconfig;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.firebase.concurrent.FirebaseExecutors;

import com.google.firebase.remoteconfig.SetConfigSettingsCallable;
import com.google.firebase.remoteconfig.NullResultContinuation;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.google.firebase.remoteconfig.RemoteConfigApp;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.config.CallbackDispatcher;

import app.settings3.SwitchFunction;

import kotlin.jvm.functions.Function1;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchContinuation;
import com.google.firebase.remoteconfig.ActivateContinuation;

/**
 * A lightweight wrapper around the Firebase Remote Config instance.
 */
public final class RemoteConfigLoader {
    /**
     * Copied from the constructor argument before any Firebase work starts.
     */
    public final boolean isDeveloperMode;

    /**
     * Assigned only at the very end of the constructor, after the defaults, settings and fetch
     * work have all been started.
     */
    public final FirebaseRemoteConfig remoteConfig;

    /**
     * Applies settings, installs XML defaults when a resource id is given, then fetches with the
     * stored minimum interval. onDone runs through callbackExecutor when the chained task completes.
     */
    public RemoteConfigLoader(
        Context context,
        Integer defaultsXmlId,
        boolean isDeveloperMode,
        Function1 onDone
    ) {
        this.isDeveloperMode = isDeveloperMode;

        // The local instance that every later step reads from and writes to; the field is set from
        // it last.
        FirebaseRemoteConfig remoteConfig = ((RemoteConfigComponent)
            RemoteConfigApp.c().b(
                    RemoteConfigComponent.class
                )
        ).c();

        SwitchFunction applySettings = SwitchFunction.REMOTE_CONFIG_SETTER;

        FirebaseRemoteConfigSettings.Builder configSettings =
            new FirebaseRemoteConfigSettings.Builder();

        // The setter changes the builder in place, so the settings object must be built after this
        // call to pick up those values.
        applySettings.invoke(configSettings);

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(
            configSettings
        );

        // A direct executor runs each continuation on whichever thread finished the task before
        // it, with no thread hop.
        Executor executor = FirebaseExecutors
            .directExecutor();

        // This labeled block lets a JSON failure leave the defaults step with break, while
        // settings and fetch still run afterwards.
        setDefaults:
        {
            // A null id skips defaults entirely; any non-null id is parsed, even one whose XML has
            // no entries.
            if (defaultsXmlId != null) {
                int defaultXmlResourceId = defaultsXmlId.intValue();

                // Read the key/value entries of the defaults XML resource
                Context appContext = remoteConfig.a;
                // Filled by the parse loop; a key that appears twice keeps the value of its last
                // entry, because put overwrites.
                HashMap<String, String> defaults = new HashMap<>();
                try {
                    Resources resources = appContext.getResources();
                    // With no resources the map stays empty, and an empty defaults container is
                    // still built and stored below.
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig",
                                "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        XmlPullParser xml = resources.getXml(defaultXmlResourceId);
                        // The loop remembers the latest start tag and captures text under key or
                        // value, then commits the pair when an entry closes. For example, entry,
                        // key a, value 1 goes: key becomes "a", then entryValue becomes "1", and
                        // the end of entry puts a=1.
                        int eventType = xml.getEventType();
                        String currentTag = null;
                        String key = null;
                        String entryValue = null;
                        for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                            if (eventType == XmlPullParser.START_TAG) {
                                currentTag = xml.getName();
                            } else if (eventType == XmlPullParser.END_TAG) {
                                // Only the closing entry tag commits a pair; an entry that lacks a
                                // key or a value is logged and dropped.
                                if (xml.getName().equals("entry")) {
                                    if (key != null && entryValue != null) {
                                        defaults.put(key, entryValue);
                                    } else {
                                        Log.w("FirebaseRemoteConfig",
                                                "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    // Both are reset after every entry, whether it was stored or
                                    // dropped, so the next entry cannot inherit a stale key or
                                    // value.
                                    key = null;
                                    entryValue = null;
                                }
                                // Clearing the tag on every end tag makes the loop ignore any text
                                // that follows a closing tag.
                                currentTag = null;
                            } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                                switch (currentTag) {
                                    case "key":
                                        key = xml.getText();
                                        break;
                                    case "value":
                                        entryValue = xml.getText();
                                        break;
                                    default:
                                        Log.w("FirebaseRemoteConfig",
                                                "Encountered an unexpected tag while parsing the defaults XML.");
                                        break;
                                }
                            }
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                    // Entries read before the parse error stay in the map and are still stored as
                    // defaults.
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
                }

                ConfigContainer defaultsContainer;
                try {
                    new JSONObject();
                    Date fetchTime = ConfigContainer.g;
                    JSONArray emptyArray = new JSONArray();
                    JSONObject emptyObject = new JSONObject();
                    JSONObject configs = new JSONObject(defaults);
                    defaultsContainer = new ConfigContainer(configs, fetchTime, emptyArray, emptyObject, 0L);
                } catch (JSONException e) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                    Tasks.forResult(null);
                    break setDefaults;
                }

                // The constructor does not wait on this task; the settings write and fetch below
                // are started right away.
                remoteConfig.f.c(defaultsContainer)
                    .onSuccessTask(
                        executor,
                        new NullResultContinuation(
                            1
                        )
                    );
            }
        }

        // The settings callable runs on the remoteConfig.c executor; its task is not part of the
        // chain that onDone observes.
        Tasks.call(
            remoteConfig.c,
            new SetConfigSettingsCallable(
                remoteConfig,
                1,
                settings
            )
        );

        // Fetch using the stored minimum fetch interval
        ConfigMetadataClient fetchMetadata =
            remoteConfig.g.g;

        // Falls back to ConfigFetchHandler.i when no interval has been stored.
        long minimumInterval = fetchMetadata.a
            .getLong(
                "minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.i
            );

        // A copy of the stored headers, so adding the fetch-type header below changes only the map
        // used for this fetch.
        HashMap customHeaders = new HashMap(
            remoteConfig.g.h);

        // Replaces any header already stored under the same name.
        customHeaders.put(
            "X-Firebase-RC-Fetch-Type",
            "BASE/1"
        );

        Task fetchTask = remoteConfig.g.e.b();

        // Each onSuccessTask step runs only if the step before it succeeded. A failed fetch skips
        // activation, and its failure passes through to configTask, so onDone still runs.
        Task configTask = fetchTask.continueWithTask(
            remoteConfig.g.c,
            new FetchContinuation(
                remoteConfig.g,
                minimumInterval,
                customHeaders
            )
        ).onSuccessTask(
            executor,
            new NullResultContinuation(
                2
            )
        ).onSuccessTask(
            remoteConfig.c,
            new ActivateContinuation(
                remoteConfig)
        );

        Executor callbackExecutor;

        // On API 28 and up the context's main executor is used; older versions wrap a Handler on
        // the main looper. Either way onDone runs on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          callbackExecutor = ContextCompat
              .getMainExecutor(context);
        } else
          callbackExecutor = ExecutorCompat.create(
              new Handler(
                  context.getMainLooper()));

        // Complete listeners fire on success and on failure alike.
        configTask.addOnCompleteListener(
            callbackExecutor,
            new CallbackDispatcher(
                this,
                1,
                onDone)
        );

        this.remoteConfig = remoteConfig;
    }
}
