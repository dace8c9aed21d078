/*
 * Gathers static helpers for starting and messaging RecorderService, plus several small factory,
 * parser and module-choice roles picked by variant. startRecorderService binds to the service, or,
 * if the service already runs, sends it a start or widget-stop intent through startServiceSafely.
 * The RecorderService.serviceRunning flag is set before binding, so a later call does not bind
 * again while a bind is in flight. The instance methods read only variant. The other helpers build
 * intents and error dialogs and work out a layout rotation.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.common.Api31Impl;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.app.App;
import com.quadelix.backgroundvideorecorder.service.RecorderService;

import app.storage.StorageUtils;
import app.videos.StorageDialogFragment;
import app.videos.dialogs.VideoPreviewDialog;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import binding.RecorderServiceConnection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;
import features.FeatureFlags;
import json.JsonParser;
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;
import logging.AppLogger;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;
import modules.ModuleVersions;
import modules.VersionSelector;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.LinkedTreeMap;
import providers.InstanceFactory;
import recording.VideoRecorder2;
import kotlin.jvm.internal.Intrinsics;
import sessions.SessionSettings;
import settings.ExtractorSettings;
import ui.dialog.ErrorDialogFragment;
import workers.WorkerState;
import workers.WorkerThreads;

import java.util.ArrayDeque;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * variant picks the behaviour of create, construct, getTag and selectModule, so one
 * instance serves only one of these roles.
 */
public class RecorderServiceLauncher implements VersionSelector, InstanceFactory, JsonParser, ObjectConstructor {
    /**
     * Set at construction. Each switch reads different values: create uses 10 and 11, getTag 4,
     * construct 22 to 25, and selectModule 4 to 6.
     */
    public int variant;

    /**
     * The second argument is ignored.
     */
    public RecorderServiceLauncher(int variant, Object unused) {
        this.variant = variant;
    }

    public RecorderServiceLauncher() {
        // 13 matches no case, so the default branch applies everywhere: ExtractorSettings,
        // LinkedTreeMap, VideoPreviewDialog.TAG and the default module choice.
        this(13);
    }

    public RecorderServiceLauncher(int variant) {
        this.variant = variant;
    }

    // Variants outside 1..18 fall back to 0.
    public RecorderServiceLauncher(int variant, int unused) {
        // Example: 7 stays 7, while 22 or -1 becomes 0, so construct never gets variants 22 to 25
        // through this constructor.
        this((variant >= 1 && variant <= 18) ? variant : 0);
    }

    /**
     * Bits in mask reset arguments: bit 2 forces startRecording to false, bit 4 forces
     * stopFromWidget to false, so mask = 6 ignores both. startRecording asks for a recording start
     * and stopFromWidget for a widget stop. startRecording wins when both are set.
     */
    public static void startRecorderService(Context context, boolean startRecording, boolean stopFromWidget, int mask) {
        Intent intent;
        // The service's shared launcher is the lock, so calls to this method from different
        // threads run one at a time.
        RecorderServiceLauncher launcher = RecorderService.recordingStarter;
        if ((mask & 2) != 0) {
            startRecording = false;
        }
        boolean widgetStop = (mask & 4) != 0 ? false : stopFromWidget;
        synchronized (launcher) {
            Intrinsics.checkNotNullParameter(context, "context");
            Context applicationContext = context.getApplicationContext();
            AtomicBoolean atomicBoolean = RecorderService.serviceRunning;
            // A bind is already in flight. This call does nothing, and its startRecording and
            // widgetStop are not acted on.
            if (atomicBoolean.get()) {
                AppLogger.instance.log("bindServiceAdnStartForeground RecorderService bounding in progress");
            } else {
                // A service that is already running gets a direct start intent instead of a new
                // bind; with neither flag set, nothing is sent.
                if (StorageUtils.instance.isServiceRunning(context, RecorderService.class)) {
                    AppLogger.instance.log("bindServiceAdnStartForeground RecorderService already running in foreground");
                    if (startRecording) {
                        startServiceSafely(context, createStartRecordingIntent(context));
                        return;
                    } else {
                        if (widgetStop) {
                            startServiceSafely(context, createWidgetStopIntent(context));
                            return;
                        }
                        return;
                    }
                }
                // Set before bindService so a call arriving in the meantime takes the in-progress
                // branch; the catch below resets it if binding throws.
                atomicBoolean.set(true);
                try {
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
                    // BIND_AUTO_CREATE: binding creates the service when needed. startRecording and
                    // widgetStop go to the connection.
                    applicationContext.bindService(new Intent(applicationContext, (Class<?>) RecorderService.class), new RecorderServiceConnection(applicationContext, startRecording, widgetStop), Context.BIND_AUTO_CREATE);
                    AppLogger.instance.log("bindServiceAdnStartForeground bindService RecorderService");
                } catch (Exception e) {
                    e.printStackTrace();
                    RecorderService.serviceRunning.set(false);
                    AppLogger.instance.log("bindServiceAdnStartForeground startService RecorderService a usual way " + e.getMessage());
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
                    if (startRecording) {
                        intent = createStartRecordingIntent(applicationContext);
                    } else {
                        if (widgetStop) {
                            intent = createWidgetStopIntent(applicationContext);
                        } else {
                            // With neither flag set, a plain intent for the service class just
                            // starts it.
                            intent = new Intent(applicationContext, (Class<?>) RecorderService.class);
                        }
                    }
                    startServiceSafely(applicationContext, intent);
                }
            }
        }
    }

    /**
     * A missing max_custom_exception_events gives 8; the second SessionSettings argument is always
     * 4.
     */
    public static SessionSettings createSessionConfig(JSONObject json) {
        int maxCustomExceptionEvents = json.optInt("max_custom_exception_events", 8);
        return new SessionSettings(maxCustomExceptionEvents, 4);
    }

    public static Intent createStartRecordingIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("com.example.backgroundvideorecorder.START_RECORDING");
        // Setting the package makes the action resolve only within this app.
        intent.setPackage(context.getPackageName());
        return intent;
    }

    public static Intent createWidgetStopIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("com.example.backgroundvideorecorder.WIDGET_STOP_RECORDING");
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /**
     * A non-null VideoRecorder2.cameraRotation wins, then orientation == 4 gives App.rotation.
     * Otherwise phones map 0→1, 1→0, 8→3 and tablets 0→0, 1→1, 8→2. Any other orientation gives 0.
     */
    public static int getLayoutMode(Context context, int orientation) {
        Intrinsics.checkNotNullParameter(context, "context");
        Integer cameraRotation = VideoRecorder2.cameraRotation;
        if (cameraRotation != null) {
            return cameraRotation.intValue();
        }
        if (orientation == 4) {
            return App.rotation;
        }
        if (!context.getResources().getBoolean(R.bool.isTablet)) {
            return orientation != 0 ? orientation != 1 ? orientation != 8 ? 0 : 3 : 0 : 1;
        }
        if (orientation != 0) {
            return orientation != 1 ? orientation != 8 ? 0 : 2 : 1;
        }
        return 0;
    }

    /**
     * Packs all six values into the fragment's arguments bundle, so they survive the fragment
     * being recreated; only message is null-checked, so title may be null.
     */
    public static ErrorDialogFragment buildMessageEvent(String title, String message, boolean reportButton, boolean shouldExit, boolean permissionsButton, boolean exitIfCameraDenied) {
        Intrinsics.checkNotNullParameter(message, "message");
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        errorDialogFragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair(ErrorDialogFragment.TITLE_ARG, title), new Pair(ErrorDialogFragment.MESSAGE_ARG, message), new Pair(ErrorDialogFragment.REPORT_BUTTON_ARG, Boolean.valueOf(reportButton)), new Pair(ErrorDialogFragment.SHOULD_EXIT_ARG, Boolean.valueOf(shouldExit)), new Pair(ErrorDialogFragment.PERMISSIONS_BUTTON_ARG, Boolean.valueOf(permissionsButton)), new Pair(ErrorDialogFragment.EXIT_IF_CAMERA_DENIED_ARG, Boolean.valueOf(exitIfCameraDenied))}));
        return errorDialogFragment;
    }

    /**
     * From API 26 a service started from the background must go through startForegroundService.
     * Any exception gives false. On API 31+ the battery optimisation notification is shown only
     * when Api31Impl.isForegroundServiceStartNotAllowed(e) holds.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Api31Impl.isForegroundServiceStartNotAllowed(e)) {
                StorageUtils.showServiceStartFailedNotification(context);
            }
            return false;
        }
    }

    public static void broadcastRecorderAction(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Goes through LocalBroadcastManager, so only receivers registered in this process see the
        // stop request.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(RecorderService.ACTION_REQUEST_STOP));
    }

    public static final boolean isMainThread() {
        // A thread without a Looper gets null from myLooper and so returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override // providers.InstanceFactory
    public Object create() {
        // Variant 10 gives a new WorkerState, 11 a new single-thread executor built with
        // WorkerThreads.factory, and any other value an ExtractorSettings; each call makes a new
        // object.
        switch (this.variant) {
            case 10:
                return new WorkerState();
            case 11:
                // Each call creates a separate executor, which the caller owns and must shut down.
                ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor(WorkerThreads.factory);
                Intrinsics.checkNotNull(executorServiceNewSingleThreadExecutor);
                return executorServiceNewSingleThreadExecutor;
            default:
                return new ExtractorSettings();
        }
    }

    public String getTag() {
        // Only variant 4 gives StorageDialogFragment.TAG.
        switch (this.variant) {
            case 4:
                return StorageDialogFragment.TAG;
            default:
                return VideoPreviewDialog.TAG;
        }
    }

    /**
     * Variants 22 to 25 give TreeSet, ArrayDeque, ConcurrentSkipListMap and TreeMap. Anything else
     * gives LinkedTreeMap(true). A fresh object comes back each call.
     */
    @Override // ObjectConstructor
    public Object construct() {
        switch (this.variant) {
            case 22:
                return new TreeSet();
            case 23:
                return new ArrayDeque();
            case 24:
                return new ConcurrentSkipListMap();
            case 25:
                return new TreeMap();
            default:
                return new LinkedTreeMap(true);
        }
    }

    @Override // json.JsonParser
    public Settings parse(CurrentTimeProvider currentTimeProvider, JSONObject json) throws JSONException {
        long expiresAt;
        // Absent keys take the defaults given in the opt calls, such as 3600 seconds for
        // cache_duration.
        int settingsVersion = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // A missing session object is replaced by an empty one, so createSessionConfig falls back
        // to its defaults.
        SessionSettings sessionSettings = createSessionConfig(json.has("session") ? json.getJSONObject("session") : new JSONObject());
        // Unlike the other keys, features is read with getJSONObject, so a JSON object without it
        // throws JSONException.
        JSONObject features = json.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        FeatureFlags featureFlags = new FeatureFlags(collectReports, collectAnrs, collectBuildIds);
        // Widened to long before multiplying so the millisecond product cannot overflow an int.
        long cacheDurationLong = cacheDuration;
        // An explicit expires_at wins; otherwise expiry is now plus cache_duration seconds, e.g.
        // the default 3600 gives now + 3,600,000 ms.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            currentTimeProvider.getClass();
            expiresAt = (cacheDurationLong * 1000) + System.currentTimeMillis();
        }
        return new Settings(expiresAt, sessionSettings, featureFlags, settingsVersion, cacheDuration, uploadRatePerMinute, backoffBase, backoffStepDurationSeconds);
    }

    // Picks between the local and the remote module version; selection is -1 local, 1 remote, 0 none.
    @Override // modules.VersionSelector
    public SelectionResult selectModule(Context context, String moduleId, ModuleVersions moduleVersions) {
        switch (this.variant) {
            // Variant 4 prefers remote: any nonzero remote version picks it, the local version is
            // read only when remote is 0, and selection is left unset when both are 0.
            case 4: {
                SelectionResult selection = new SelectionResult();
                int remoteVersion = moduleVersions.getRemoteVersion(context, moduleId, true);
                selection.remoteVersion = remoteVersion;
                if (remoteVersion != 0) {
                    selection.selection = 1;
                } else {
                    int localVersion = moduleVersions.getLocalVersion(context, moduleId);
                    selection.localVersion = localVersion;
                    if (localVersion != 0) {
                        selection.selection = -1;
                    }
                }
                return selection;
            }
            // Variant 5 reads only the remote version, with false as the third argument; the local
            // version is never queried.
            case 5: {
                SelectionResult selection = new SelectionResult();
                int remoteVersion = moduleVersions.getRemoteVersion(context, moduleId, false);
                selection.remoteVersion = remoteVersion;
                if (remoteVersion == 0) {
                    selection.selection = 0;
                } else {
                    selection.selection = 1;
                }
                return selection;
            }
            // Variant 6 asks for remote with true only when there is no local version. Ties go
            // local: local 3 and remote 3 give -1, local 3 and remote 4 give 1.
            case 6: {
                SelectionResult selection = new SelectionResult();
                int localVersion = moduleVersions.getLocalVersion(context, moduleId);
                selection.localVersion = localVersion;
                int remoteVersion = localVersion != 0 ? moduleVersions.getRemoteVersion(context, moduleId, false) : moduleVersions.getRemoteVersion(context, moduleId, true);
                selection.remoteVersion = remoteVersion;
                int compared = 0;
                int local = selection.localVersion;
                // With no local version, compared stays 0, so any positive remote version wins.
                if (local == 0) {
                    if (remoteVersion == 0) {
                        selection.selection = 0;
                        return selection;
                    }
                } else {
                    compared = local;
                }
                if (compared >= remoteVersion) {
                    selection.selection = -1;
                } else {
                    selection.selection = 1;
                }
                return selection;
            }
            // Differs from variant 6 only on ties, which go remote: local 3 and remote 3 give 1.
            default: {
                SelectionResult selection = new SelectionResult();
                int localVersion = moduleVersions.getLocalVersion(context, moduleId);
                selection.localVersion = localVersion;
                int remoteVersion = localVersion != 0 ? moduleVersions.getRemoteVersion(context, moduleId, false) : moduleVersions.getRemoteVersion(context, moduleId, true);
                selection.remoteVersion = remoteVersion;
                int compared = 0;
                int local = selection.localVersion;
                if (local == 0) {
                    if (remoteVersion == 0) {
                        selection.selection = 0;
                        return selection;
                    }
                } else {
                    compared = local;
                }
                if (remoteVersion >= compared) {
                    selection.selection = 1;
                } else {
                    selection.selection = -1;
                }
                return selection;
            }
        }
    }

    public boolean isEnabledForContext(Context context) {
        // False for every variant and context.
        return false;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onStartup(Context context) {
    }

    public Intent createNotificationSettingsIntent(Activity activity) {
        // A null activity gives null; otherwise the intent opens the app notification settings
        // screen, with the package and uid in the extras app_package and app_uid.
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public int getAudioMode(AudioManager audioManager) {
        // These two return fixed values whatever the arguments.
        return 0;
    }

    public int getRetryCode(Context context, TelephonyManager telephonyManager) {
        return 1001;
    }

    public int getNetworkType2(Context context) {
        // Queries the system telephony service on each call.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
    }
}
