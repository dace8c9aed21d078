/*
 * Dispatches system and app broadcasts to one of many unrelated owner objects through a single
 * BroadcastReceiver type, chosen by the int kind fixed at construction. onReceive switches on
 * kind, casts the untyped target to the type that kind expects, and then does one of three things:
 * updates state on that target (trackers, screen flag, battery readings), calls a method on it, or
 * forwards the intent to other receivers. The target field is the only shared mutable state, and
 * kind 10 clears it after unregistering. register() assumes a SyncTask target and pairs with the
 * kind 10 branch, which later unregisters through the same SyncTask context.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.a9_2;
import com.google.android.gms.internal.ads.StreamVolumeManager;
import app.common.AppUtils;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.DisplayInfoCallback;
import com.google.android.gms.internal.ads.NetworkTypeObserver;
import com.google.firebase.messaging.SyncTask;
import com.google.android.gms.internal.ads.UpdateRunnable;
import com.google.android.gms.internal.ads.ExoPlayerUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.app.App;
import com.quadelix.backgroundvideorecorder.service.PowerService;
import com.quadelix.backgroundvideorecorder.service.RecorderService;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import broadcast.ReceiverRegistry;
import broadcast.ScreenState;
import app.ui.helpers.ToastRunnable;
import intents.IntentDispatcher;
import androidx.work.Logger;
import app.overlay.FloatingControls;
import recording.VideoRecorder;
import app.settings.AppSettings;
import tasks.LowBatteryStopJob;
import trackers.BatteryLevelTracker;
import trackers.BroadcastStateTracker;
import trackers.ChargingTracker;
import trackers.StorageTracker;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import tasks.PostedRunnable;

// Routes each broadcast to the owner object; the kind selects how the owner is handled.
public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Kinds 0 through 13 each have their own case in onReceive. Any other value falls into the
     * default branch, which treats target as FloatingControls.
     */
    public final int kind;
    /**
     * Not final because kind 10 sets it to null once its work is done. Its runtime type must match
     * what the kind expects, or the cast in onReceive throws ClassCastException.
     */
    public Object target;

    /**
     * Stores the pair unchanged, exactly as the (Object, int) constructor does with its arguments
     * in the other order.
     */
    public AppBroadcastReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only valid when target is a SyncTask, as the SyncTask constructor sets up; any other target fails the
     * cast.
     */
    public final void register() {
        // The message is written only when the FirebaseMessaging tag is loggable at debug level,
        // so registration itself does not depend on logging.
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        // Only connectivity-change broadcasts are subscribed. The kind 10 branch relies on this
        // registration having used the SyncTask's context, since it unregisters through that same
        // context.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((SyncTask) this.target).getContext().registerReceiver(this, filter);
    }

    /**
     * Every branch returns void. Exceptions from casts, null checks or the called owners are not
     * caught here, except inside the network-type and overlay-update try blocks.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Indexes the kind 3 loop.
        int i = 0;
        switch (kind) {
            // Kind 0 uses neither context nor intent; every broadcast is simply a trigger for the
            // owner.
            case 0:
                ((MainController) this.target).onChange();
                return;
            case 1:
                // Both checks throw before the tracker is read, so a null context or intent never
                // reaches any setState call.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                BroadcastStateTracker tracker = (BroadcastStateTracker) this.target;
                // trackerType chooses how the action is read: 0 means charging actions, 1 means
                // battery-level actions, and any other value means storage actions. Each type logs
                // under its own tracker class's TAG.
                switch (tracker.trackerType) {
                    case 0:
                        String action = intent.getAction();
                        if (action != null) {
                            Logger log = Logger.get();
                            String tag = ChargingTracker.TAG;
                            log.debug(tag, "Received ".concat(action));
                            // Power-disconnected and discharging both report FALSE;
                            // power-connected and charging both report TRUE. Any other action
                            // returns without changing the tracker's state.
                            switch (action) {
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.os.action.DISCHARGING":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.os.action.CHARGING":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                default:
                                    return;
                            }
                        }
                        return;
                    case 1:
                        if (intent.getAction() != null) {
                            Logger log2 = Logger.get();
                            String tag2 = BatteryLevelTracker.TAG;
                            log2.debug(tag2, "Received " + intent.getAction());
                            String batteryAction = intent.getAction();
                            if (batteryAction != null) {
                                // The hash value only narrows the candidates, and equals confirms
                                // the match, so a different string with a colliding hash returns
                                // without setting state. BATTERY_OKAY reports TRUE and BATTERY_LOW
                                // reports FALSE.
                                switch (batteryAction.hashCode()) {
                                    case -1980154005:
                                        if (batteryAction.equals("android.intent.action.BATTERY_OKAY")) {
                                            tracker.setState(Boolean.TRUE);
                                            return;
                                        }
                                        return;
                                    case 490310653:
                                        if (batteryAction.equals("android.intent.action.BATTERY_LOW")) {
                                            tracker.setState(Boolean.FALSE);
                                            return;
                                        }
                                        return;
                                    default:
                                        return;
                                }
                            }
                            return;
                        }
                        return;
                    default:
                        // Follows the same hash-then-equals pattern. Actions other than the two
                        // storage actions, and a null action, leave the state untouched.
                        if (intent.getAction() == null) {
                            return;
                        }
                        Logger log3 = Logger.get();
                        String tag3 = StorageTracker.TAG;
                        log3.debug(tag3, "Received " + intent.getAction());
                        String storageAction = intent.getAction();
                        if (storageAction == null) {
                            return;
                        }
                        // DEVICE_STORAGE_LOW reports FALSE and DEVICE_STORAGE_OK reports TRUE.
                        int hashCode = storageAction.hashCode();
                        if (hashCode == -1181163412) {
                            if (storageAction.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                tracker.setState(Boolean.FALSE);
                                return;
                            }
                            return;
                        } else if (hashCode != -730838620) {
                            return;
                        } else {
                            if (storageAction.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                tracker.setState(Boolean.TRUE);
                                return;
                            }
                            return;
                        }
                }
            case 2:
                AppUtils.checkNotNull(this.target);
                throw null;
            case 3:
                ReceiverRegistry registry = (ReceiverRegistry) this.target;
                // The lock is held while matching and while calling the receivers. Matches are
                // copied into a list first, so a receiver that changes registry.receivers from its
                // own onReceive on this thread does not disturb the map iteration.
                synchronized (registry) {
                    ArrayList arrayList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) registry.receivers).entrySet()) {
                        // A receiver is picked only when its filter lists the intent's action.
                        // Categories, data and other filter parts are not consulted.
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // The size is read once after the list is built; the list is never changed
                    // while the loop runs.
                    int size = arrayList.size();
                    while (i < size) {
                        ((BroadcastReceiver) arrayList.get(i)).onReceive(context, intent);
                        i++;
                    }
                }
                return;
            case 4:
                // USER_PRESENT sets the flag and SCREEN_OFF clears it. Any other action, such as
                // screen-on, leaves the flag as it was.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenState) this.target).userPresent = true;
                    return;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenState) this.target).userPresent = false;
                    return;
                } else {
                    return;
                }
            case 5:
                a9_2 owner = (a9_2) this.target;
                owner.d();
                return;
            case 6:
                ia_2 callbackOwner = (ia_2) this.target;
                callbackOwner.c(3);
                return;
            case 7:
                // A null ConnectivityManager leaves networkType at 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Network type code of the active connection; 0 when it cannot be determined.
                int networkType = 0;
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = null;
                    boolean readable = true;
                    try {
                        // A SecurityException leaves readable false, so the code stays 0. That
                        // keeps it distinct from 1, which is reported when there is no active
                        // network or it is not connected.
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        readable = false;
                    }
                    if (readable) {
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            // Non-mobile types map as follows: WIFI to 2, WIMAX to 5, ETHERNET to
                            // 7, any other non-mobile type to 8. The three mobile types are
                            // resolved by subtype below.
                            int type = activeNetworkInfo.getType();
                            if (type == ConnectivityManager.TYPE_WIFI) {
                                networkType = 2;
                            } else if (type == ConnectivityManager.TYPE_WIMAX) {
                                networkType = 5;
                            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                                networkType = 7;
                            } else if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                                networkType = 8;
                            } else {
                                // Example: an active MOBILE connection with subtype HSPA gives 4,
                                // LTE gives 5, IWLAN gives 2 (the same as WIFI), and an unlisted
                                // subtype gives 6.
                                switch (activeNetworkInfo.getSubtype()) {
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                        networkType = 3;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                        networkType = 4;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        networkType = 5;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                                        networkType = 2;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_NR:
                                        // NR reports 9 only when ExoPlayerUtil.SDK_INT is at least 29, otherwise
                                        // 0.
                                        networkType = ExoPlayerUtil.SDK_INT >= Build.VERSION_CODES.Q ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        }
                    }
                }
                // With code 5 and ExoPlayerUtil.SDK_INT at least 31, a DisplayInfoCallback is registered and at once
                // unregistered instead of reporting here. A RuntimeException from getting the
                // TelephonyManager or from either call reports 5 directly.
                if (ExoPlayerUtil.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
                    NetworkTypeObserver networkTracker = (NetworkTypeObserver) this.target;
                    TelephonyManager telephonyManager;
                    try {
                        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    } catch (RuntimeException e) {
                        NetworkTypeObserver.f(5, networkTracker);
                        return;
                    }
                    // If getSystemService returns null, this call throws NullPointerException. It
                    // sits outside both try blocks, so that case is not reported as 5.
                    telephonyManager.getClass();
                    try {
                        DisplayInfoCallback callback = new DisplayInfoCallback(networkTracker);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        return;
                    } catch (RuntimeException e) {
                        NetworkTypeObserver.f(5, networkTracker);
                    }
                } else {
                    // Every other code, including 0 and 1, is passed on unchanged together with
                    // the target.
                    NetworkTypeObserver.f(networkType, (NetworkTypeObserver) this.target);
                }
                return;
            case 8:
                StreamVolumeManager postTarget = (StreamVolumeManager) this.target;
                postTarget.b.post(new UpdateRunnable(15, postTarget));
                return;
            case 9:
                ((IntentDispatcher) this.target).dispatch(intent);
                return;
            case 10:
                SyncTask syncTrigger = (SyncTask) this.target;
                // The null check covers a broadcast that arrives after an earlier one has already
                // cleared target, so only the first connected broadcast starts the work.
                if (syncTrigger != null && syncTrigger.isDeviceConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    SyncTask currentTrigger = (SyncTask) this.target;
                    ((FirebaseMessaging) currentTrigger.firebaseMessaging).getClass();
                    FirebaseMessaging.b(currentTrigger, 0L);
                    ((SyncTask) this.target).getContext().unregisterReceiver(this);
                    this.target = null;
                    return;
                }
                return;
            case 11:
                // Only BATTERY_CHANGED with a non-null context is handled. A null intent gives a
                // null action and is ignored.
                if (!(context == null || !Intrinsics.areEqual(intent == null ? null : intent.getAction(), "android.intent.action.BATTERY_CHANGED"))) {
                    recording.VideoRecorder2 videoRecorder = (recording.VideoRecorder2) this.target;
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    boolean present = intent.getBooleanExtra("present", false);
                    // Any nonzero plugged value counts as plugged, whatever the source.
                    boolean plugged = intent.getIntExtra("plugged", 0) != 0;
                    boolean charging = intent.getIntExtra("status", -1562363616) == BatteryManager.BATTERY_STATUS_CHARGING;
                    // Powered means no battery is present, or it is plugged, or it is charging.
                    // Example: present true, plugged 0, and a non-charging status give false.
                    videoRecorder.powered = !present || plugged || charging;
                    int level = intent.getIntExtra("level", -1);
                    int scale = intent.getIntExtra("scale", -1);
                    Float percent;
                    // A missing level or scale extra leaves percent null. In that case powered is
                    // still updated but batteryLevel keeps its old value.
                    if (level == -1 || scale == -1) {
                        percent = null;
                    } else {
                        // Example: level 1 and scale 100 give 1.0; level 50 and scale 200 give
                        // 25.0.
                        percent = Float.valueOf(((float) (level * 100)) / ((float) scale));
                    }
                    if (percent != null) {
                        float floatValue = percent.floatValue();
                        // A warning needs all of these: not powered, a level at or below 1.0, and
                        // a strict drop from the last stored level. -1.0 means no earlier reading,
                        // so the first reading never warns. Example: a previous 1.0 followed by
                        // 0.5 warns, while a repeated 0.5 does not.
                        if (!videoRecorder.powered && floatValue <= 1.0f) {
                            float lastLevel = videoRecorder.batteryLevel;
                            if (lastLevel != -1.0f && floatValue < lastLevel) {
                                videoRecorder.warnLowBattery(true);
                            }
                        }
                        // Stored on every valid reading, including powered ones, so the next
                        // comparison always uses the latest level.
                        videoRecorder.batteryLevel = floatValue;
                        return;
                    }
                    return;
                }
                return;
            case 12:
                if (context != null) {
                    // REQUEST_STOP skips every check and goes straight to stopSelf. CLOSE goes
                    // through the foreground and recording checks. Any other action, or a null
                    // intent, returns here.
                    if (!Intrinsics.areEqual(intent == null ? null : intent.getAction(), PowerService.ACTION_REQUEST_STOP)) {
                        if (!Intrinsics.areEqual(intent == null ? null : intent.getAction(), PowerService.ACTION_CLOSE)) {
                            return;
                        }
                        // The foreground check comes first, so while the app is in front the
                        // recording state is never consulted.
                        if (App.isInForeground) {
                            Context applicationContext = context.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                            String message = applicationContext.getString(R.string.msg_to_close_this_service_close_app);
                            Intrinsics.checkNotNullExpressionValue(message, "context.getString(msgRes)");
                            new Handler(Looper.getMainLooper()).post(new ToastRunnable(1, 0, applicationContext, message));
                            return;
                        } else {
                            ((PowerService) this.target).getVideoRecorder().getClass();
                            if (VideoRecorder.isRecordingActive()) {
                                Context applicationContext = context.getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                                String message = applicationContext.getString(R.string.msg_should_stop_recording_before_closing_service);
                                Intrinsics.checkNotNullExpressionValue(message, "context.getString(msgRes)");
                                new Handler(Looper.getMainLooper()).post(new ToastRunnable(1, 0, applicationContext, message));
                                return;
                            } else {
                                // Only this path uses the service's own application context, and
                                // it shows the toast through AppUtils.showToast with a main-looper
                                // Handler before stopping.
                                Context applicationContext = ((PowerService) this.target).getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                                String message = applicationContext.getString(R.string.msg_auto_recording_service_was_stopped);
                                Intrinsics.checkNotNullExpressionValue(message, "context.getString(msgRes)");
                                AppUtils.showToast(1, 0, applicationContext, message, new Handler(Looper.getMainLooper()));
                            }
                        }
                    }
                    ((PowerService) this.target).stopSelf();
                    return;
                }
                return;
            case 13:
                if (context != null) {
                    // A null intent gives a null action, which matches none of the branches below,
                    // so nothing happens.
                    String recorderAction = intent == null ? null : intent.getAction();
                    if (Intrinsics.areEqual(recorderAction, RecorderService.ACTION_START_RECORDING)) {
                        ((RecorderService) this.target).startRecordingIfPermitted();
                    } else if (Intrinsics.areEqual(recorderAction, RecorderService.ACTION_STOP_RECORDING)) {
                        RecorderService recorderService = (RecorderService) this.target;
                        recorderService.stopRecording(true, false);
                    } else if (Intrinsics.areEqual(recorderAction, RecorderService.ACTION_CLOSE)
                            || Intrinsics.areEqual(recorderAction, RecorderService.ACTION_REQUEST_STOP)) {
                        // Closing is refused while the app is in front or a recording runs.
                        if (Intrinsics.areEqual(recorderAction, RecorderService.ACTION_CLOSE)) {
                            if (App.isInForeground) {
                                Context applicationContext = context.getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                                String message = applicationContext.getString(R.string.msg_to_close_this_service_close_app);
                                Intrinsics.checkNotNullExpressionValue(message, "context.getString(msgRes)");
                                new Handler(Looper.getMainLooper()).post(new ToastRunnable(1, 0, applicationContext, message));
                                return;
                            }
                            ((RecorderService) this.target).getVideoRecorder().getClass();
                            if (VideoRecorder.isRecordingActive()) {
                                Context applicationContext = context.getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                                String message = applicationContext.getString(R.string.msg_should_stop_recording_before_closing_service);
                                Intrinsics.checkNotNullExpressionValue(message, "context.getString(msgRes)");
                                new Handler(Looper.getMainLooper()).post(new ToastRunnable(1, 0, applicationContext, message));
                                return;
                            }
                        }
                        RecorderService recorderService = (RecorderService) this.target;
                        recorderService.getClass();
                        // A stop is deferred when less than 600 ms have passed since
                        // startTimeMillis. Example: a start 200 ms ago posts a PostedRunnable with
                        // code 16 to run a full 600 ms later, not the remaining 400 ms. A start
                        // 700 ms ago calls stopSelf at once.
                        if (System.currentTimeMillis() - recorderService.startTimeMillis >= 600L) {
                            recorderService.stopSelf();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new PostedRunnable(16, recorderService), 600L);
                        }
                    } else if (Intrinsics.areEqual(recorderAction, "com.example.backgroundvideorecorder.STOP_RECORDING")) {
                        ((RecorderService) this.target).stopRecording(false, false);
                    } else if (Intrinsics.areEqual(recorderAction, "android.intent.action.BATTERY_CHANGED")) {
                        Intrinsics.checkNotNullParameter(intent, "intent");
                        int level = intent.getIntExtra("level", -1);
                        int scale = intent.getIntExtra("scale", -1);
                        // Uses the same percent formula as kind 11. If either extra is missing,
                        // previousLevel is left unchanged.
                        Float percent2 = (level == -1 || scale == -1) ? null : Float.valueOf(((float) (level * 100)) / ((float) scale));
                        if (percent2 != null) {
                            RecorderService recorderService = (RecorderService) this.target;
                            float floatValue2 = percent2.floatValue();
                            // The job starts only when the level is at or below 3.0, strictly
                            // below a real previous reading, a recording is active, and that
                            // recording is at least 15000 ms old. Example: previous 3.0, now 2.0,
                            // recording started 20 s ago, no active job: the job is launched.
                            if (floatValue2 <= 3.0f) {
                                float previousLevel = recorderService.previousLevel;
                                if (previousLevel != -1.0f && floatValue2 < previousLevel) {
                                    recorderService.getVideoRecorder().getClass();
                                    if (VideoRecorder.isRecordingActive()) {
                                        if (System.currentTimeMillis() - recorderService.getVideoRecorder().getLastStartTime() < 15000L) {
                                            // This return and the one for an active job both skip
                                            // the previousLevel update, so the next reading is
                                            // compared with the older, higher level.
                                            return;
                                        }
                                        kotlinx.coroutines.Job pendingJob = recorderService.pendingJob;
                                        if (pendingJob != null && pendingJob.isActive()) {
                                            return;
                                        }
                                        // The job is kept in pendingJob, so a second one is not
                                        // launched while the first is active.
                                        recorderService.pendingJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recorderService), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LowBatteryStopJob(recorderService, null));
                                    }
                                }
                            }
                            // Stored for every valid reading that gets here, including those above
                            // 3.0, so later drops are measured from it.
                            recorderService.previousLevel = floatValue2;
                        }
                    } else if (recorderAction != null && recorderAction.hashCode() == 1947666138
                            && recorderAction.equals("android.intent.action.ACTION_SHUTDOWN")
                            || Intrinsics.areEqual(recorderAction, "android.intent.action.QUICKBOOT_POWEROFF")) {
                        RecorderService recorderService = (RecorderService) this.target;
                        recorderService.getVideoRecorder().stopRecording(true, false, false, false);
                    }
                    return;
                }
                return;
            default:
                // The update runs only with a non-null context, an overlay root view that is still
                // attached (non-null window token), and CONFIGURATION_CHANGED. It is skipped while
                // RecActivity or VideosActivity is in front.
                if (!(context == null || ((FloatingControls) this.target).rootView.getWindowToken() == null || !Intrinsics.areEqual(intent == null ? null : intent.getAction(), "android.intent.action.CONFIGURATION_CHANGED"))) {
                    if (!RecActivity.Companion.isInForeground()) {
                        if (!VideosActivity.Companion.isInForeground()) {
                            // Portrait reads the X and Y settings at properties[43] and [44]. Any
                            // other orientation, including undefined, reads the pair at [45] and
                            // [46].
                            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                FloatingControls floatingControls = (FloatingControls) this.target;
                                WindowManager.LayoutParams layoutParams = floatingControls.layoutParams;
                                if (layoutParams != null) {
                                    layoutParams.x = floatingControls.prefsManager.prefFloatWindowX.getValue(floatingControls.prefsManager, AppSettings.properties[43]);
                                    WindowManager.LayoutParams layoutParams2 = ((FloatingControls) this.target).layoutParams;
                                    if (layoutParams2 != null) {
                                        layoutParams2.y = ((FloatingControls) this.target).prefsManager.prefFloatWindowY.getValue(((FloatingControls) this.target).prefsManager, AppSettings.properties[44]);
                                    } else {
                                        // A null layoutParams here throws the Kotlin
                                        // uninitialized-property exception, which is not caught,
                                        // before any coordinate is applied.
                                        Intrinsics.throwUninitializedPropertyAccessException("layoutParams");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("layoutParams");
                                    throw null;
                                }
                            } else {
                                FloatingControls floatingControls2 = (FloatingControls) this.target;
                                WindowManager.LayoutParams layoutParams3 = floatingControls2.layoutParams;
                                if (layoutParams3 != null) {
                                    layoutParams3.x = floatingControls2.prefsManager.prefFloatWindowLandX.getValue(floatingControls2.prefsManager, AppSettings.properties[45]);
                                    WindowManager.LayoutParams layoutParams4 = ((FloatingControls) this.target).layoutParams;
                                    if (layoutParams4 != null) {
                                        layoutParams4.y = ((FloatingControls) this.target).prefsManager.prefFloatWindowLandY.getValue(((FloatingControls) this.target).prefsManager, AppSettings.properties[46]);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("layoutParams");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("layoutParams");
                                    throw null;
                                }
                            }
                            // Any exception from updateViewLayout is swallowed, leaving the
                            // overlay where it was. That includes the uninitialized-property
                            // exception thrown inside this try.
                            try {
                                ViewManager windowManager = ((FloatingControls) this.target).windowManager;
                                View view = ((FloatingControls) this.target).rootView;
                                WindowManager.LayoutParams layoutParams5 = ((FloatingControls) this.target).layoutParams;
                                if (layoutParams5 != null) {
                                    windowManager.updateViewLayout(view, layoutParams5);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("layoutParams");
                                    throw null;
                                }
                            } catch (Exception e) {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Fixes kind at 10, matching register() and the kind 10 branch, both of which cast target to
     * SyncTask.
     */
    public AppBroadcastReceiver(SyncTask target) {
        this.kind = 10;
        this.target = target;
    }

    /**
     * The arguments come in the reverse order of the first constructor but are stored the same
     * way.
     */
    public AppBroadcastReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
