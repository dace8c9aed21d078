/*
 * Keeps a list preference's summary and its changes in step with the settings screen. The summary
 * joins the chosen entry's label with a help text picked by kind. Kind 1 treats a new value as a
 * folder path: it creates the directories, asks the media scanner to scan them and, once the
 * fragment is started, refreshes the folder summary. Every other kind treats the value as a camera
 * index and, when it differs, applies that camera's settings and rebuilds the video preferences.
 */
package app.settings2

import android.media.MediaScannerConnection
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.ui.helpers.ScanCompletedListener
import com.quadelix.backgroundvideorecorder.R
import java.io.File

class ListPrefListener(val fragment: SettingsFragment, val pref: ListPreference, val kind: Int) : Preference.OnPreferenceChangeListener, Preference.SummaryProvider<Preference> {

	// listener for the storage folder preference
	constructor(pref: ListPreference, fragment: SettingsFragment) : this(fragment, pref, 1)

	override fun provideSummary(preference: Preference): CharSequence {
		// Kinds 0 and 3 share the bitrate text, kind 2 uses the video size text, and every other
		// kind, including 1, gets the fps text.
		val textId = when (kind) {
			0 -> R.string.prefs_settings_bitrate_sum_text
			2 -> R.string.prefs_video_size_sum_text
			3 -> R.string.prefs_settings_bitrate_sum_text
			else -> R.string.prefs_settings_fps_sum_text
		}
		// The entry is the label of the current value, so the summary follows each new selection.
		return fragment.getString(R.string.ph_lined_2s, pref.entry, fragment.getString(textId))
	}

	override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
		when (kind) {
			1 -> {
				val newFolderPath = newValue as String
				val newFolder = File(newFolderPath)
				try {
					// mkdirs reports failure by returning false; the catch covers only exceptions
					// it throws.
					newFolder.mkdirs()
				} catch (e: Exception) {
					e.printStackTrace()
				}
				val context = pref.context
				val newFolderAbsolutePath = newFolder.absolutePath
				try {
					MediaScannerConnection.scanFile(context, arrayOf(newFolderAbsolutePath), null, ScanCompletedListener(null))
				} catch (e: Throwable) {
					e.printStackTrace()
				}
				// The update waits until the fragment's lifecycle is at least STARTED.
				fragment.lifecycleScope.launchWhenStarted {
					fragment.updateFolderSummary(newFolder)
				}
			}
			else -> {
				// Returning false rejects the change, so the stored value stays as it was.
				if (fragment.recordingSettings.cameraIdx == newValue) {
					return false // no need to update preferences
				}
				val newCameraIdx = newValue as String
				fragment.recordingSettings.applyCameraSettings(newCameraIdx)
				// The new index is stored before setupVideoPreferences runs.
				pref.value = newCameraIdx
				fragment.setupVideoPreferences()
			}
		}
		return true
	}
}
