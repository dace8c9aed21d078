/*
 * Runs the foreground service that controls background video recording. It shows an ongoing
 * notification with record/stop and close buttons, holds a partial wake lock, and passes
 * notification, battery and shutdown broadcasts to stopReceiver. onStartCommand first runs the
 * one-time set-up in startForegroundWithNotification, then uses the intent action to choose
 * between startRecordingIfPermitted and stopRecording. Recording status changes reach listener,
 * which is attached with observeForever during set-up and removed in onDestroy. Timer preferences
 * decide when PowerService is started and when it is asked to stop. Collaborators come lazily from
 * AppComponent.
 */
package com.quadelix.backgroundvideorecorder.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import binder.RecorderBinder
import app.camera.CameraController
import app.camera.RecorderObserver
import recording.BackgroundRecordingStarter
import app.common.AppUtils
import app.common.Api31Impl
import com.quadelix.backgroundvideorecorder.R
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity
import com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity
import app.ui.helpers.PermissionManager
import app.ui.helpers.RecorderServiceLauncher
import app.ui.helpers.ToastRunnable
import intents.isResolvable
import app.overlay.FloatingControls
import app.dispatch.AppBroadcastReceiver
import recording.VideoRecorder
import app.settings.AppSettings as PrefsManager
import app.storage.StorageUtils.Companion.getLauncherPendingIntent
import app.storage.StorageUtils.Companion.hasPermission
import app.storage.StorageUtils.Companion.isOutsideOwnPackage
import app.storage.StorageUtils.Companion.isAppOpsAllowed
import app.storage.StorageUtils.Companion.showServiceStartFailedNotification
import app.storage.StorageUtils.Companion.showErrorNotification
import kotlinx.coroutines.Job
import app.camera.closeCamera
import recording.getStorageFolder
import java.util.concurrent.atomic.AtomicBoolean

class RecorderService : LifecycleService(), LifecycleOwner {
    /**
     * Attached to videoRecorder.recordingStatus in startForegroundWithNotification and detached in
     * onDestroy.
     */
    val listener = RecorderObserver(1, this)
    /**
     * Resolved on first access, after the service's Context has been attached.
     */
    val cameraControllerLazy = lazy {
        AppComponent.getInstance(this).cameraController()
    }
    val cameraController: CameraController
        get() = cameraControllerLazy.value
    val videoRecorderLazy = lazy {
        AppComponent.getInstance(this).videoRecorder()
    }
    val videoRecorder: VideoRecorder
        get() = videoRecorderLazy.value
    val prefsLazy = lazy {
        PrefsManager(this)
    }
    val prefs: PrefsManager
        get() = prefsLazy.value
    val floatingControlsLazy = lazy {
        AppComponent.getInstance(this).floatingControls()
    }
    val floatingControls: FloatingControls
        get() = floatingControlsLazy.value
    @JvmField
    var pendingJob: Job? = null
    var started = false
    var wakeLock: PowerManager.WakeLock? = null
    @JvmField
    var startTimeMillis: Long = 0
    @JvmField
    var previousLevel = -1f
    /**
     * Handles every action registered in startForegroundWithNotification, both the system-wide
     * ones and the in-process ones.
     */
    val stopReceiver = AppBroadcastReceiver(13, this)
    val binder = RecorderBinder(this)

    /**
     * Builds the one notification under id 113 for the given recording state. With asForeground it
     * becomes the foreground notification. Otherwise it replaces the posted one in place, so the
     * first button can switch between record and stop.
     */
    fun showNotification(isRecording: Boolean, asForeground: Boolean) {
        var appName = getString(R.string.app_name_short_spaced)
        // The channel id is the package name, which is distinct from PowerService's channel that
        // adds .power.
        val channelId = packageName

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            channel.enableVibration(false)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Start and stop use different actions, so they are separate PendingIntents even though
        // both use request code 1244.
        val intentRecord = Intent(if (isRecording) ACTION_STOP_RECORDING else ACTION_START_RECORDING)
        val pendingRecordIntent = PendingIntent.getBroadcast(this, 1244, intentRecord, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val recordStopIconResId = if (isRecording) R.drawable.ic_notification_stop_24dp else R.drawable.ic_notification_record_24dp
        val recordStopText = getString(if (isRecording) R.string.recording_stop_text else R.string.recording_start_text)

        if (isRecording) {
            // While recording, the title becomes the recording text. The channel above has already
            // been named with the app name by this point.
            appName = getString(R.string.recording_text)
        }

        val intentClose = Intent(ACTION_CLOSE)
        val pendingCloseIntent = PendingIntent.getBroadcast(this, 1245, intentClose, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentTitle(appName)
        val smallIcon = if (isRecording) R.drawable.ic_videocam_rec_24dp else R.drawable.ic_videocam_24dp
        builder.setSmallIcon(smallIcon)
        builder.setContentIntent(getLauncherPendingIntent(this))
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        if (isRecording) {
            val color = ContextCompat.getColor(this, R.color.red_A400)
            builder.color = color
            // setLights has an effect only before API 26; from then on, lights are set per
            // channel.
            builder.setLights(color, 500, 500)
        }
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val stopAction = NotificationCompat.Action(recordStopIconResId, recordStopText, pendingRecordIntent)
        builder.addAction(stopAction)

        val closeText = getString(R.string.close)
        builder.addAction(NotificationCompat.Action(R.drawable.ic_close_24, closeText, pendingCloseIntent))
        builder.setOngoing(true)
        builder.setAutoCancel(false)

        if (asForeground) {
            try {
                // Id 113 is also used by the notify branch and by the cancel in onDestroy, so each
                // update replaces this notification.
                startForeground(113, builder.build())
            } catch (e: Exception) {
                e.printStackTrace()
                // A refused start stops the service. On API 31 and later, a start that was not
                // allowed also posts the start-failed notice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (Api31Impl.isForegroundServiceStartNotAllowed(e)) {
                        showServiceStartFailedNotification(applicationContext)
                    }
                }
                stopSelf()
            }
        } else {
            val manager = NotificationManagerCompat.from(this)
            // From API 33, posting needs the POST_NOTIFICATIONS runtime permission. Without it the
            // update is skipped and the earlier notification stays as it was.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
                manager.notify(113, builder.build())
            }
        }
    }

    /**
     * Set-up runs at most once per instance, guarded by the started flag. The notification shows
     * videoRecorder.isRecordingActive, not this flag, so a service started idle shows the record
     * button.
     */
    fun startForegroundWithNotification() {
        if (started) return
        started = true
        showNotification(videoRecorder.isRecordingActive, true)
        startTimeMillis = System.currentTimeMillis()

        // A failed acquire leaves wakeLock null, and the null check in onDestroy then skips the
        // release.
        val wakeLock = try {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            val name = if (Build.MANUFACTURER.equals("huawei", ignoreCase = true)) "LocationManagerService" else "BackgroundVideoRecorder::Wakelock"
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name).apply {
                acquire()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        this.wakeLock = wakeLock

        val receiver = stopReceiver
        try {
            // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state as
            // soon as it is registered. QUICKBOOT_POWEROFF has no SDK constant, so it is written
            // as a literal.
            val actions = arrayOf(ACTION_START_RECORDING, ACTION_STOP_RECORDING,
                    ACTION_CLOSE, Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_SHUTDOWN, "android.intent.action.QUICKBOOT_POWEROFF")
            try {
                val intentFilter = IntentFilter()
                for (action in actions) {
                    intentFilter.addAction(action)
                }
                // Not exported, so other apps cannot send the start, stop or close actions. The
                // notification PendingIntents are sent as this app and still arrive.
                ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } catch (e: Exception) {
            }
            // The second local action is the same string that onStartCommand accepts as a stop
            // request. A stop can therefore arrive as a local broadcast or as a start intent.
            val localActions = arrayOf(ACTION_REQUEST_STOP, "com.example.backgroundvideorecorder.STOP_RECORDING")
            val localFilter = IntentFilter()
            for (action in localActions) {
                localFilter.addAction(action)
            }
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, localFilter)
        } catch (e: Exception) {
        }

        // observeForever is not tied to a lifecycle. onDestroy removes the observer only when
        // started is true, the same condition that let this line run.
        videoRecorder.recordingStatus.observeForever(listener)
    }

    override fun onDestroy() {
        // Undoes startForegroundWithNotification only when it ran, so a destroy without a start
        // unregisters nothing.
        if (started) {
            // Pairs with observeForever in the set-up. Without this, the recorder's status would
            // keep a reference to this destroyed service.
            videoRecorder.recordingStatus.removeObserver(listener)
            val receiver = stopReceiver
            try {
                unregisterReceiver(receiver)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Removes whichever notification showNotification last posted under 113.
            notificationManager.cancel(113)

            try {
                val wakeLock = wakeLock
                // isHeld prevents the RuntimeException that release throws when the lock is not
                // held.
                if (null != wakeLock && wakeLock.isHeld) {
                    wakeLock.release()
                }
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            }
        }
        super.onDestroy()
    }

    /**
     * Tells the user why a start failed and leads them to the next step. From API 29, without the
     * overlay permission, it shows a toast and posts an error notification that opens this
     * package's overlay settings. Otherwise it opens RecActivity, with ARG_START_REC_ON_BOOT set
     * when forRecording is true. If the settings intent cannot be resolved, or the activity launch
     * throws, it ends in showStartErrorNotification.
     */
    fun showPermissionPrompt(context: Context, message: String, forRecording: Boolean) {
        // From API 29, a background service may launch an activity only with an exemption such as
        // the overlay permission. The launch is therefore tried only when that permission is
        // granted or on earlier versions.
        if (!Settings.canDrawOverlays(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val toastMessage = getString(R.string.ph_lined_2s, message, getString(R.string.service_no_system_alert_window_granted_text))
            // Toasts need a Looper thread, so the toast is posted to the main looper whatever
            // thread calls this.
            Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, toastMessage))
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            // NEW_TASK is required to start an activity from a service context. NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and out of
            // recents.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            intent.data = Uri.parse("package:" + context.packageName)
            val packageManager = context.packageManager
            if (isResolvable(intent, packageManager)) {
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                val recordingFailedMessage = context.getString(R.string.recording_started_failed_text)
                val permissionMissingMessage = context.getString(R.string.service_no_system_alert_window_granted_text)
                // Id 115 is shared with showStartErrorNotification, so whichever error is posted
                // last replaces the other.
                showErrorNotification(context, recordingFailedMessage, permissionMissingMessage, pendingIntent, 115)
                return
            }
        } else {
            val intent = Intent(context, RecActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // SINGLE_TOP reuses RecActivity if it is already on top instead of stacking another
            // copy.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (forRecording) {
                intent.putExtra(RecActivity.ARG_START_REC_ON_BOOT, true)
            }
            try {
                context.startActivity(intent)
                return
            } catch (e: Exception) {
                e.printStackTrace()
                val toastMessage = getString(R.string.ph_lined_2s, message, getString(R.string.service_no_system_alert_window_granted_text))
                AppUtils.showToast(1, 0, context, toastMessage, Handler(Looper.getMainLooper()))
            }
        }
        showStartErrorNotification(context)
    }

    /**
     * Checks preconditions in order and starts recording only if all of them pass: camera
     * permission, then storage permission (checked only when isOutsideOwnPackage is true for the
     * storage folder), then isAppOpsAllowed. For example, with the camera granted, storage missing
     * and isOutsideOwnPackage true, it shows the storage toast and then prompts with forRecording
     * false. A failed app-ops check prompts with forRecording true. Returns at once if recording
     * is already active.
     */
    fun startRecordingIfPermitted() {
        if (videoRecorder.isRecordingActive) return
        var toastMessage: String
        if (!hasPermission(this, Manifest.permission.CAMERA)) {
            toastMessage = getString(R.string.permission_camera_dlg_msg)
            Handler(Looper.getMainLooper()).post(ToastRunnable(0, 0, this, toastMessage))
        }
        else if (!hasPermission(this, PermissionManager.STORAGE_PERMISSION) && isOutsideOwnPackage(this, prefs.getStorageFolder())) {
            toastMessage = getString(R.string.permission_storage_dlg_msg)
            Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, this, toastMessage))
        }
        else if (isAppOpsAllowed(this)) {
            // This is the only branch that starts recording; every other branch ends in
            // showPermissionPrompt.
            BackgroundRecordingStarter.startRecording(applicationContext, cameraController, videoRecorder, true)
            return
        }
        else {
            toastMessage = getString(R.string.camera_background_permission_error_msg)
            Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, this, toastMessage))
            showPermissionPrompt(this, toastMessage, true)
            return
        }
        showPermissionPrompt(this, toastMessage, false)
    }

    /**
     * When a timer is set and its start date has been reached, asks PowerService to stop first.
     * For example, a start date an hour ahead skips the request. It then stops the recorder,
     * unless PrefsActivity is in the foreground, in which case nothing more happens.
     */
    fun stopRecording(finish: Boolean, stopService: Boolean) {
        if (prefs.getTimerDuration() != 0L && prefs.getTimerStartDate() != 0L && prefs.getTimerStartDate() <= System.currentTimeMillis()) {
            PowerService.recordingStarter.requestStop(this)
        }

        val context = applicationContext
        if (!PrefsActivity.isForeground) {
            videoRecorder.stopRecording(finish = finish)
            // The camera is closed only when RecActivity does not keep it open and recording has
            // really ended. The stopService flag additionally stops the service.
            if (!RecActivity.keepsCameraOpen() && !videoRecorder.isRecordingActive) {
                cameraController.closeCamera()
                if (stopService) RecorderServiceLauncher.broadcastRecorderAction(context)
            }
        }
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with the ids of every placed widget of provider class cls,
     * addressed explicitly to cls. Nothing is sent when no widget of that class is placed.
     */
    fun updateWidgets(cls: Class<*>) {
        val awm = AppWidgetManager.getInstance(application)
        val appWidgetIds = awm.getAppWidgetIds(ComponentName(applicationContext, cls))
        if (appWidgetIds.isNotEmpty()) {
            val intent = Intent(this, cls)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            sendBroadcast(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The floating controls appear as soon as the service is created, before any start command
        // arrives.
        if (prefs.isOverlayShown) {
            floatingControls.show()
        }

        // Starts PowerService when a timer is set (non-zero duration and start date) and either
        // its start is still ahead or it repeats. For example, a non-repeating timer whose start
        // has passed does not start it. stopRecording asks for the stop once the start date is
        // reached.
        if (prefs.getTimerDuration() != 0L && prefs.getTimerStartDate() != 0L) {
            if (prefs.getTimerStartDate() > System.currentTimeMillis() || prefs.isTimerRepeat()) {
                PowerService.recordingStarter.start(this)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Must run first, so the foreground notification is up for callers that used
        // startForegroundService. After the first call it returns at once.
        startForegroundWithNotification()

        // After a sticky restart the intent is null, so none of the ?. comparisons match and only
        // the set-up runs.
        if ("com.example.backgroundvideorecorder.START_RECORDING" == intent?.action) {
            startRecordingIfPermitted()
        } else if ("com.example.backgroundvideorecorder.WIDGET_STOP_RECORDING" == intent?.action) {
            // Widget stop finishes the recording, stops the service and returns early. If nothing
            // is recording, it falls through to the check below, which does not match its action.
            if (videoRecorder.isRecordingActive) {
                stopRecording(true, true)
                return START_STICKY
            }
        }
        // A plain stop passes false for both flags, so this path does not stop the service.
        if ("com.example.backgroundvideorecorder.STOP_RECORDING" == intent?.action) {
            if (videoRecorder.isRecordingActive) {
                stopRecording(false, false)
            }
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return binder
    }

    companion object {
        @JvmField val recordingStarter = RecorderServiceLauncher(2, 0)
        /**
         * The three application/-prefixed actions come through the system from notification
         * buttons, while ACTION_REQUEST_STOP travels only through LocalBroadcastManager.
         */
        @JvmField val ACTION_START_RECORDING = "application/" + RecorderService::class.java.name + ".START_RECORDING"
        @JvmField val ACTION_STOP_RECORDING = "application/" + RecorderService::class.java.name + ".STOP_RECORDING"
        @JvmField val ACTION_CLOSE = "application/" + RecorderService::class.java.name + ".CLOSE"
        @JvmField val ACTION_REQUEST_STOP = RecorderService::class.java.name + ".REQUEST_STOP"

        @JvmField val serviceRunning = AtomicBoolean(false)

        @JvmStatic
        fun showStartErrorNotification(context: Context) {
            val recordingFailedMessage = context.getString(R.string.notification_start_service_error_text)
            val permissionMissingMessage = context.getString(R.string.notification_start_service_error_sub_text)
            showErrorNotification(context, recordingFailedMessage, permissionMissingMessage, getLauncherPendingIntent(context), 115)
        }
    }
}
