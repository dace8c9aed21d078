/*
 * Routes several callback interfaces through one class: the integer kind picks the behaviour, and
 * the two untyped constructor values are cast to whatever that behaviour needs. The critical
 * section deletes event rows or marks entries as dropped. The preference-change branches update
 * slider summaries and video options. The event handler fans one event out to two handlers, and
 * the task callbacks relaunch, dedupe, fetch or record fetch status. Kind numbers are reused
 * across interfaces, so the same number means different things depending on which method is
 * called.
 */
package app.config

import android.content.Context
import android.content.Intent
import android.util.Size
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import com.quadelix.backgroundvideorecorder.R
import decoding.PayloadDecoder
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import executors.TaskExecutor
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import logging.AppLogger
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import androidx.preference.Preference.OnPreferenceChangeListener
import remoteconfig.RemoteConfigLoader
import remoteerrors.FetchException
import remotefetch.ConfigFetcher
import app.settings.AppSettings
import app.settings2.SettingsFragment
import storage.EventDatabase
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener
import transport.EventRecord
import transport.EventRepository
import java.util.Date

/**
 * Shared implementation of several callback interfaces; [kind] selects which behaviour runs
 * and how [first] and [second] are interpreted.
 */
class CallbackDispatcher(
        val first: Any?,
        val kind: Int,
        val second: Any?
) : OnCompleteListener<Any?>, SynchronizationGuard.CriticalSection<Any?>, EventHandler<Any?>, com.google.android.gms.tasks.Continuation<Any?, Any>, OnPreferenceChangeListener {

    /**
     * Kind 0 deletes events by id; any other kind records each map entry as a dropped event.
     */
    override fun execute(): Any? {
        if (kind == 0) {
            val repository = first as EventRepository
            val eventIds = second as Iterable<*>
            val store = repository.eventStore as EventDatabase
            // An empty id collection skips the statement entirely, so no DELETE with an empty IN
            // list is ever compiled.
            if (eventIds.iterator().hasNext()) {
                store.getDatabase().compileStatement("DELETE FROM events WHERE _id in " +
                        EventDatabase.toIdList(eventIds)).execute()
            }
            return null
        }
        val repository = first as EventRepository
        val failedEvents = second as Map<String, Int>
        // Each key is passed as the payload and its Int value is widened to Long; every entry gets
        // the same reason.
        for ((payload, id) in failedEvents) {
            (repository.metricsStore as EventDatabase).recordDropped(EventRecord(id.toLong(), payload, LogEventDropped.Reason.INVALID_PAYLOD))
        }
        return null
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            8 -> {
                val seekBarPref = first as SeekBarPreference
                val fragment = second as SettingsFragment
                // Slider steps are tenths, so a value of 15 is shown as 1.5 through the format
                // string.
                seekBarPref.setSummary(fragment.getString(R.string.format_float_x_value, (newValue as Int) * 0.1f))
                return true
            }
            9 -> {
                val videoSizes = first as List<Size>
                val fragment = second as SettingsFragment
                // The new value is a string index into videoSizes; a non-numeric or out-of-range
                // index throws here.
                val size = videoSizes[(newValue as String).toInt()]
                val settings = fragment.recordingSettings
                val currentBitrate = settings.prefVideoBitrate.getValue(settings,
                        AppSettings.properties[17])
                // Raises the bitrate only when it is below the floor for the width band, checked
                // widest first. A width of 3840 with 10_000_000 becomes 16_000_000. A width of
                // 1920 falls to the 1280 band and only rises if under 6_000_000.
                if (size.width >= 3000 && currentBitrate < 16_000_000) {
                    fragment.updateVideoBitrate(16_000_000)
                } else if (size.width >= 2000 && currentBitrate < 13_000_000) {
                    fragment.updateVideoBitrate(13_000_000)
                } else if (size.width >= 1280 && currentBitrate < 6_000_000) {
                    fragment.updateVideoBitrate(6_000_000)
                }
                return true
            }
            10 -> {
                val zoomPref = first as SeekBarPreference
                val zoomSummary = second as (Any?) -> Any?
                zoomPref.setSummary(zoomSummary.invoke((newValue as Int) / 10f) as CharSequence)
                return true
            }
            else -> {
                val fragment = first as SettingsFragment
                val preferenceHevc = second as SwitchPreference
                val enabled = newValue as Boolean
                // Only a real change resets the size index and bitrate and rebuilds the video
                // options; returning false otherwise tells the preference framework not to store
                // the value.
                if (fragment.recordingSettings.isHevcEnabled() != enabled) {
                    (app.common.ScreenCompanion.findPreference(fragment, R.string.pref_video_size_idx) as ListPreference)
                            .setValue("-1")
                    (app.common.ScreenCompanion.findPreference(fragment, R.string.pref_video_bitrate) as ListPreference)
                            .setValue(null)
                    preferenceHevc.setChecked(enabled)
                    fragment.setupVideoPreferences()
                    return true
                }
                return false
            }
        }
    }

    /**
     * Ignores kind: both handlers receive the same event, first before second.
     */
    override fun handle(upstream: Event<Any?>) {
        val firstHandler = first as EventHandler<Any?>
        val secondHandler = second as EventHandler<Any?>
        firstHandler.handle(upstream)
        secondHandler.handle(upstream)
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                // Kind 0 hands the stored intent to the handler once the task completes, without
                // looking at the task's outcome.
                val service = first as IntentHandler
                service.handle(second as Intent)
            }
            else -> {
                val remoteConfig = first as RemoteConfigLoader
                val callback = second as (Any?) -> Any?
                if (remoteConfig.isDeveloperMode)
                    AppLogger.instance.log("remoteConfig fetchAndActivate isSuccessful ${task.isSuccessful()}, updated ${task.getResult()}")
                // The callback receives the loader after the optional log, whether or not the task
                // succeeded.
                callback.invoke(remoteConfig)
            }
        }
    }

    override fun then(task: Task<Any?>): Any = when (kind) {
        3 -> {
            val context = first as Context
            val action = second as Intent
            // On Android O or later, a result of 402 triggers a relaunch whose continued task
            // replaces the original; any other case passes the task through.
            if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO() && (task.getResult() as Int) == 402)
                ServiceLauncher.launch(context, action).continueWith(TaskExecutor(8), PayloadDecoder(29))
            else
                task
        }
        4 -> {
            val deduplicator = first as ActiveRequests
            val id = second as String
            // The removal from pending is made while holding the deduplicator's lock, which guards
            // that shared map.
            synchronized(deduplicator) {
                deduplicator.pending.remove(id)
                task
            }
        }
        5 -> {
            val fetcher = first as ConfigFetcher
            val updateSource = second as Map<String, Any>
            // Passes 0L with the finished task and the update map; whatever the fetcher returns
            // becomes this continuation's result.
            fetcher.fetch(0L, task, updateSource)
        }
        else -> {
            val fetcher = first as ConfigFetcher
            val fetchTime = second as Date
            // A success stores status -1 and the fetch time. A FetchException stores 2 and any
            // other exception stores 1. A failure with no exception writes nothing. Each write
            // holds metadata.lock.
            if (task.isSuccessful()) {
                val metadata = fetcher.metadata
                synchronized(metadata.lock) {
                    metadata.preferences.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                }
            } else {
                val exception = task.getException()
                if (exception != null) {
                    val metadata = fetcher.metadata
                    if (exception is FetchException) {
                        synchronized(metadata.lock) {
                            metadata.preferences.edit().putInt("last_fetch_status", 2).apply()
                        }
                    } else {
                        synchronized(metadata.lock) {
                            metadata.preferences.edit().putInt("last_fetch_status", 1).apply()
                        }
                    }
                }
            }
            // Returns the original task unchanged so later continuations still see the fetch
            // outcome.
            task
        }
    }
}
