/*
 * Keeps a foreground service alive with a partial wake lock and an ongoing low-importance
 * notification that shows the active recording schedule, if there is one. onStartCommand calls
 * startForegroundWithNotification, which posts the notification, acquires the wake lock and
 * registers stopReceiver for a close action and a local stop request. onDestroy undoes those steps
 * only when the started flag is set. The companion's recordingStarter starts the service and sends
 * the local stop request, so other code controls its lifetime without binding to it.
 */
package com.quadelix.backgroundvideorecorder.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import binder.PowerServiceBinder
import binder.PowerServiceTask
import androidx.lifecycle.lifecycleScope
import app.common.ScreenCompanion
import app.common.Api31Impl
import com.quadelix.backgroundvideorecorder.R
import app.dispatch.AppBroadcastReceiver
import recording.VideoRecorder
import app.settings.AppSettings as PrefsManager
import app.storage.StorageUtils.Companion.getScheduleSummary
import app.storage.StorageUtils.Companion.getLauncherPendingIntent
import app.storage.StorageUtils.Companion.isScheduleActive
import app.storage.StorageUtils.Companion.showServiceStartFailedNotification
import java.util.concurrent.atomic.AtomicBoolean

class PowerService : LifecycleService() {
    /**
     * Deferred to first access because a service's Context is not attached yet while its fields
     * are being initialized.
     */
    val prefsLazy = lazy {
        PrefsManager(this)
    }
    val prefs: PrefsManager
        get() = prefsLazy.value
    val componentLazy = lazy {
        AppComponent.getInstance(this)
    }
    val videoRecorderLazy = lazy {
        componentLazy.value.videoRecorder()
    }
    val videoRecorder: VideoRecorder
        get() = videoRecorderLazy.value
    /**
     * Stays null if the acquire throws; onDestroy releases it only while it is held.
     */
    var wakeLock: PowerManager.WakeLock? = null
    /**
     * Makes the set-up run once per instance, and tells onDestroy whether there is anything to
     * undo.
     */
    var started = false
    /**
     * One receiver serves both the system-registered close action and the local REQUEST_STOP
     * action.
     */
    val stopReceiver = AppBroadcastReceiver(12, this)
    val binder = PowerServiceBinder(this)

    fun startForegroundWithNotification() {
        // onStartCommand calls this on every start request, so later starts return here without
        // reposting the notification or registering again.
        if (started) return
        started = true

        val name = getString(R.string.ph_space_2s, getString(R.string.app_name_short_spaced), getString(R.string.notification_service_checker))
        // The .power suffix keeps this channel apart from RecorderService's channel, which uses
        // the bare package name.
        val channelId = "$packageName.power"
        // Channels exist only from API 26. Creating a channel that already exists again is
        // accepted, so each new instance may call this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            channel.enableVibration(false)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val intentClose = Intent(ACTION_CLOSE)
        // FLAG_IMMUTABLE is required for PendingIntents from API 31. Request code 1246 differs
        // from the 1244 and 1245 used by RecorderService.
        val pendingCloseIntent = PendingIntent.getBroadcast(this, 1246, intentClose, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val activeTimer = isScheduleActive(prefs)
        // Stays null when no timer is active, so the content text is empty and the second line of
        // the big text becomes an empty string.
        var schedule: String? = null
        if (activeTimer) {
            schedule = getScheduleSummary(this, prefs, true)
        }
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentTitle(getString(R.string.app_name_short_spaced))
        builder.setContentText(schedule)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(getString(R.string.ph_lined_2s, getString(R.string.timer_service_notification_subtitle_text), schedule ?: ""))
        builder.setStyle(style)
        builder.setSmallIcon(R.drawable.ic_videocam_24dp)
        builder.setContentIntent(getLauncherPendingIntent(this))
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val stopText = getString(R.string.notification_stop_text)
        builder.addAction(NotificationCompat.Action(R.drawable.ic_close_24, stopText, pendingCloseIntent))
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        try {
            // Id 114 differs from RecorderService's 113, so both notifications can be shown at
            // once; onDestroy cancels this same id.
            startForeground(114, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // If startForeground throws, the service stops itself. On Android 12 and later it
                // also posts the battery optimization notice when the start was not allowed. The
                // steps below still run, and onDestroy undoes them because started is already
                // true.
                if (Api31Impl.isForegroundServiceStartNotAllowed(e)) {
                    showServiceStartFailedNotification(applicationContext)
                }
            }
            stopSelf()
        }

        try {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // PARTIAL_WAKE_LOCK keeps the CPU running with the screen off. Acquired without a
            // timeout, it is held until onDestroy releases it.
            val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    if (Build.MANUFACTURER.equals("huawei", ignoreCase = true)) "LocationManagerService" else "BackgroundVideoRecorderPower::Wakelock")
            wakeLock.acquire()
            this.wakeLock = wakeLock
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val filter = IntentFilter()
            filter.addAction(ACTION_CLOSE)
            // Not exported, so other apps cannot send the close action. The notification's
            // PendingIntent is sent as this app and still arrives.
            ContextCompat.registerReceiver(this, stopReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            val localFilter = IntentFilter()
            localFilter.addAction(ACTION_REQUEST_STOP)
            // REQUEST_STOP is delivered only inside the process, and it comes from
            // recordingStarter.requestStop.
            LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, localFilter)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        if (started) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver)
                unregisterReceiver(stopReceiver)
            } catch (e: Exception) {
            }

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Removes the notification that startForeground posted under the same id.
            notificationManager.cancel(114)

            try {
                val wakeLock = wakeLock
                // The isHeld check avoids the RuntimeException that release throws on a lock that
                // is not held.
                if (null != wakeLock && wakeLock.isHeld) {
                    wakeLock.release()
                }
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            }
        }
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // launchWhenCreated runs the task once the lifecycle reaches CREATED, which super.onCreate
        // has just done.
        lifecycleScope.launchWhenCreated(PowerServiceTask(this, null))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startForegroundWithNotification()
        // START_STICKY asks the system to recreate the service after it is killed. The restart
        // passes a null intent, which this method never reads.
        return START_STICKY
    }

    companion object {
        /**
         * start starts this service (foreground); requestStop sends REQUEST_STOP, on which it stops itself.
         */
        @JvmField val recordingStarter: ScreenCompanion = object : ScreenCompanion(1, 0) {
            override fun start(context: Context) {
                // startForegroundService requires the service to call startForeground soon after,
                // which its first onStartCommand does.
                ContextCompat.startForegroundService(context, Intent(context, PowerService::class.java))
            }

            override fun requestStop(context: Context) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_REQUEST_STOP))
            }
        }
        @JvmField val ACTION_REQUEST_STOP = PowerService::class.java.name + ".REQUEST_STOP"
        /**
         * The close action goes through the system because a notification button cannot reach
         * LocalBroadcastManager, while ACTION_REQUEST_STOP stays local.
         */
        @JvmField val ACTION_CLOSE = "application/" + PowerService::class.java.name + ".CLOSE"

        @JvmField val serviceRunning = AtomicBoolean(false)
    }
}
