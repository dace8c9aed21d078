/*
 * Builds one page of the settings screen from the shared preferences XML and wires each preference
 * found on it to AppSettings and to the camera and storage helpers. onCreatePreferences inflates
 * the page; setupPreferences then fills lists from the current camera, codec and storage and
 * attaches listeners. setupVideoPreferences can run again on its own to rebuild the
 * camera-dependent lists. Values that AppSettings keeps in another form (longs, list indices, fps
 * text) are converted both ways here. The folder picker launcher is registered in onCreate and
 * serves both the storage access click and updateFolderSummary.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Size
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import app.config.CallbackDispatcher
import app.datastore.SuspendCleanupLambda
import app.settings.AppSettings
import app.settings.SettingsHelper
import app.storage.StorageUtils
import app.transport.EventStoreTransaction
import camera.CameraHelper
import app.common.ScreenCompanion
import com.quadelix.backgroundvideorecorder.R
import org.koin.android.ext.android.inject
import java.io.File

/**
 * One page of the settings screen: the preference screen [PREFERENCE_ROOT_KEY] of the settings XML
 * (the main page or one of its sub-screens), titled [ARG_TITLE]. A click on a sub-screen asks the host
 * ([listener], PrefsActivity) to show it as a new page.
 */
class SettingsFragment : PreferenceFragmentCompat() {

	companion object : ScreenCompanion(3, 0) {
		/** The root key argument; the library's own, so onCreatePreferences receives it. */
		const val PREFERENCE_ROOT_KEY = PreferenceFragmentCompat.ARG_PREFERENCE_ROOT
		const val ARG_TITLE = "app.settings2.SettingsFragment.ARG_TITLE"

		@JvmField
		val TAG: String = SettingsFragment::class.java.name

		/**
		 * Answers the companion's tag query with TAG, the fragment class's qualified name.
		 */
		override fun fragmentTag(): String = TAG

		/**
		 * Throws NullPointerException when the key is not on this page, so use it only for
		 * switches the current page holds; findListPreference returns null instead.
		 */
		@JvmStatic
		fun findSwitchPreference(fragment: SettingsFragment, resId: Int): SwitchPreference =
			fragment.findPreference(fragment.getString(resId))!!

		@JvmStatic
		fun findListPreference(fragment: SettingsFragment, resId: Int): ListPreference? =
			fragment.findPreference(fragment.getString(resId))
	}

	/**
	 * Set only while attached to a host implementing InteractionListener; while it is null,
	 * sub-screen clicks do nothing.
	 */
	var listener: InteractionListener? = null

	/**
	 * Resolved from Koin on first access, which happens in setupPreferences during
	 * onCreatePreferences.
	 */
	val recordingSettings: AppSettings by inject()

	/**
	 * requireContext throws IllegalStateException when the fragment is detached, so anything
	 * reading this must run while attached.
	 */
	val appContext: Context
		get() = requireContext().applicationContext

	/** The system folder picker; its result saves the picked tree uri for the storage folder. */
	lateinit var folderPickerLauncher: ActivityResultLauncher<Intent>

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host of another type leaves listener null rather than throwing.
		listener = context as? InteractionListener
	}

	override fun onDetach() {
		super.onDetach()
		// Cleared so the fragment keeps no reference to the detached activity.
		listener = null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Activity result launchers must be registered before the fragment is started, which is
		// why this happens here and not in a click handler. The result goes to PreferenceActions
		// kind 9.
		folderPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreferenceActions(this, 9))
	}

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		// A null rootKey means the main page; otherwise the sub-screen key selects which part of
		// the XML is inflated.
		setPreferencesFromResource(R.xml.preferences, rootKey ?: getString(R.string.pref_screen_main))
		// Must follow inflation: every findPreference in setupPreferences returns null until the
		// screen is set.
		setupPreferences()
	}

	override fun onResume() {
		super.onResume()
		// Set on every resume, so returning with Back restores this page's title; a page without
		// ARG_TITLE leaves the title unchanged.
		arguments?.getString(ARG_TITLE)?.let { requireActivity().title = it }
	}

	/** A sub-screen opens as a new page of the host instead of inside this one. */
	override fun onNavigateToScreen(preferenceScreen: PreferenceScreen) {
		// The key passed on is the value onCreatePreferences needs as rootKey to inflate that
		// screen.
		listener?.showScreen(preferenceScreen.key, preferenceScreen.title.toString())
	}

	/**
	 * Spreads the varargs into getString: formatString(id, 5) fills the resource's first
	 * placeholder with 5.
	 */
	fun formatString(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)

	/** Registers the listeners and summaries of the preferences that this page holds. */
	private fun setupPreferences() {
		// Read once so every list below is built from the same context and settings instance.
		val context = appContext
		val settings = recordingSettings

		// Runs first. The blocks after it only touch preferences this page holds, since
		// findPreference returns null for the rest and ?.apply skips them.
		setupVideoPreferences()

		findPreference<SwitchPreference>(getString(R.string.pref_audio_recording))?.apply {
			onPreferenceChangeListener = PreferenceActions(this@SettingsFragment, 0)
			// Matches the audio preferences' enabled state to the switch when the page opens;
			// later changes go through PreferenceActions kind 0.
			setAudioPreferencesEnabled(isChecked)
		}
		findPreference<ListPreference>(getString(R.string.pref_audio_bitrate))?.apply {
			// The choices depend on the current camera's audio capabilities, so the list is
			// rebuilt each time the page is created.
			val bitrates = StorageUtils.getAudioBitrates(context, settings.cameraIdx, StorageUtils.audioCapabilities)
			entries = bitrates.map { formatBitrate(it) }.toTypedArray()
			entryValues = bitrates.map { it.toString() }.toTypedArray()
			// A stored value missing from the new list, or no value yet (findIndexOfValue gives -1
			// for null), is replaced by the bitrate from AppSettings. Setting value also persists
			// it.
			if (findIndexOfValue(value) < 0) value = settings.prefAudioBitrate.getValue(settings, AppSettings.properties[26]).toString()
			summaryProvider = ListPrefListener(this@SettingsFragment, this, 3)
		}
		findPreference<ListPreference>(getString(R.string.pref_audio_sampling_rate))?.apply {
			val rates = StorageUtils.getSupportedSampleRates(settings.cameraIdx, StorageUtils.audioCapabilities)
			entries = rates.map { "$it Hz" }.toTypedArray()
			entryValues = rates.map { it.toString() }.toTypedArray()
			// Same fallback as the audio bitrate, using the sampling rate from AppSettings.
			if (findIndexOfValue(value) < 0) value = settings.prefAudioSamplingRate.getValue(settings, AppSettings.properties[27]).toString()
			summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
		}

		findPreference<ListPreference>(getString(R.string.pref_record_path))?.apply {
			// Each entry value is a folder's absolute path; the photo list below uses the same
			// helper with true.
			val folders = StorageUtils.getRecordingFolders(context, false)
			entries = StorageUtils.buildStorageLabels(context, folders, true).toTypedArray()
			entryValues = folders.map { it.absolutePath }.toTypedArray()
			onPreferenceChangeListener = ListPrefListener(this, this@SettingsFragment)
			// Set by hand instead of by a summary provider, showing the folder AppSettings
			// resolves with its storage and free space; updateFolderSummary replaces it later.
			summary = folderLabel(settings.getStorageFolder(false, false))
		}
		findPreference<ListPreference>(getString(R.string.pref_photo_path))?.apply {
			val folders = StorageUtils.getRecordingFolders(context, true)
			entries = StorageUtils.buildStorageLabels(context, folders, true).toTypedArray()
			entryValues = folders.map { it.absolutePath }.toTypedArray()
			onPreferenceChangeListener = PreferenceActions(this@SettingsFragment, 8)
			// Shows the chosen entry's label, or the library's not-set text when nothing is
			// stored.
			summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
		}
		// AppSettings keeps the segment length and the space limit as longs, so these two lists
		// store nothing themselves (persistent="false"): they show the setting and a pick writes the long.
		findPreference<ListPreference>(getString(R.string.pref_rules_recording_duration))?.apply {
			// The long becomes the list's text value, so 600L selects the entry whose value is
			// "600"; a value matching no entry selects nothing.
			value = settings.recordingDuration.toString()
			setOnPreferenceChangeListener { _, newValue ->
				settings.prefRecordingDuration.setValue(settings, AppSettings.properties[21], (newValue as String).toLong())
				true
			}
		}
		findPreference<ListPreference>(getString(R.string.pref_rules_video_space))?.apply {
			value = settings.videoSpace.toString()
			setOnPreferenceChangeListener { _, newValue ->
				settings.prefVideoSpace.setValue(settings, AppSettings.properties[33], (newValue as String).toLong())
				true
			}
		}
		findPreference<Preference>(getString(R.string.pref_storage_access))?.setOnPreferenceClickListener {
			// Opens the system folder picker at the current storage folder; the picked result
			// arrives at PreferenceActions kind 9 through folderPickerLauncher.
			StorageUtils.launchFolderPicker(requireActivity() as androidx.appcompat.app.AppCompatActivity, settings.getStorageFolder(false, false), folderPickerLauncher)
			true
		}

		findPreference<SeekBarPreference>(getString(R.string.pref_float_size_increase))?.apply {
			val summary = CallbackDispatcher(this, 8, this@SettingsFragment)
			onPreferenceChangeListener = summary
			// Calling the listener once by hand shows the current value's summary as soon as the
			// page opens, not only after the first change.
			summary.onPreferenceChange(this, value)
		}

		// Links and system pages; PreferenceActions' click kinds.
		for ((keyId, kind) in listOf(
			R.string.pref_donate to 1,
			R.string.pref_privacy_policy to 2,
			R.string.pref_share_app to 3,
			R.string.pref_rate_app to 4,
			R.string.pref_feedback to 5,
			R.string.pref_faq to 6,
			R.string.pref_translations to 7,
			R.string.pref_app_details to 9,
			R.string.pref_battery_optimization to 10,
			R.string.pref_system_alert_window to 11,
		)) {
			// Each click kind is bound once per page, and keys not on this page are skipped. Kind
			// 8 is the photo folder's change listener and kind 0 the audio switch, so neither is
			// in this list.
			findPreference<Preference>(getString(keyId))?.onPreferenceClickListener = PreferenceActions(this, kind)
		}
	}

	/**
	 * Fills the camera-dependent preferences of this page for the current camera: the camera list,
	 * video sizes, bitrates, fps ranges, zoom, stabilization and HEVC. Called again when the camera
	 * or the codec changes.
	 */
	fun setupVideoPreferences() {
		val context = appContext
		val settings = recordingSettings
		// Camera id and codec are read once, so every list below matches the same camera and
		// codec; a change of either needs another call.
		val cameraId = settings.cameraIdx
		val hevc = settings.isHevcEnabled()

		findPreference<ListPreference>(getString(R.string.pref_video_camera))?.apply {
			// The camera list itself depends on the codec, because getCameraIds receives the HEVC
			// flag.
			val cameraIds = CameraHelper.getCameraIds(context, hevc)
			entries = CameraHelper.describeCameras(context, cameraIds).toTypedArray()
			entryValues = cameraIds.toTypedArray()
			value = cameraId
			onPreferenceChangeListener = ListPrefListener(this@SettingsFragment, this, 4)
			// The summary builder receives this pass's id list, so it describes the same cameras
			// as the entries.
			val cameraSummary = EventStoreTransaction(4, this@SettingsFragment, this, cameraIds)
			summaryProvider = Preference.SummaryProvider<ListPreference> { cameraSummary.buildCameraSummary(it) }
		}

		findPreference<ListPreference>(getString(R.string.pref_video_size_idx))?.apply {
			val videoSizes: List<Size> = CameraHelper.getRecordSizes(context, cameraId, hevc)
			entries = videoSizes.map { "${it.width}x${it.height}" }.toTypedArray()
			// Values are indices into videoSizes, not sizes, so a stored value only has meaning
			// against this exact list; this is why videoSizes is handed to the change listener.
			entryValues = videoSizes.indices.map { it.toString() }.toTypedArray()
			// With sizes [1920x1080, 1280x720] and 1280x720 selected, "1" is stored. A selected
			// size missing from the list gives "-1", which matches no entry, and an empty list
			// leaves the stored value untouched.
			if (videoSizes.isNotEmpty()) value = videoSizes.indexOf(settings.selectVideoSize()).toString()
			summaryProvider = ListPrefListener(this@SettingsFragment, this, 2)
			onPreferenceChangeListener = CallbackDispatcher(videoSizes, 9, this@SettingsFragment)
		}

		findPreference<ListPreference>(getString(R.string.pref_video_bitrate))?.apply {
			// The choices come from the capabilities of the codec chosen for this pass.
			val bitrates = StorageUtils.getVideoBitrates(cameraId, StorageUtils.getVideoCapabilities(hevc))
			entries = bitrates.map { formatBitrate(it) }.toTypedArray()
			entryValues = bitrates.map { it.toString() }.toTypedArray()
			// Same fallback as the audio lists, using the video bitrate from AppSettings.
			if (findIndexOfValue(value) < 0) value = settings.prefVideoBitrate.getValue(settings, AppSettings.properties[17]).toString()
			summaryProvider = ListPrefListener(this@SettingsFragment, this, 0)
		}

		findPreference<ListPreference>(getString(R.string.pref_video_fps_range))?.apply {
			val fpsRanges = CameraHelper.getFpsRanges(context, cameraId)
			entries = fpsRanges.map { SettingsHelper.formatRange(it) }.toTypedArray()
			// Values equal labels, both in formatRange's "lower-upper" text (for example "15-30"),
			// which parseRange reads back.
			entryValues = entries
			// When AppSettings has no fps range, the list keeps its stored value.
			settings.selectFpsRange()?.let { value = SettingsHelper.formatRange(it) }
			summaryProvider = ListPrefListener(this@SettingsFragment, this, 5)
		}

		findPreference<SeekBarPreference>(getString(R.string.pref_video_zoom_digital))?.apply {
			val zoomRange = CameraHelper.getZoomRange(context, cameraId)
			// Hidden rather than removed when the camera has no zoom, so its stored value stays.
			isVisible = CameraHelper.isZoomSupported(context, cameraId)
			// The slider holds tenths: 10 is 1.0x.
			min = (zoomRange.lower * 10).toInt()
			// A zoom range of 1.0 to 8.0 gives min 10 and max 80; toInt truncates, so a zoom of
			// 2.57 becomes 25.
			max = (zoomRange.upper * 10).toInt()
			value = (settings.validateZoom() * 10).toInt()
			val zoomSummary = CallbackDispatcher(this, 10, SuspendCleanupLambda(4, this@SettingsFragment))
			onPreferenceChangeListener = zoomSummary
			// Shows the summary for the starting value, as with the float size slider.
			zoomSummary.onPreferenceChange(this, value)
		}

		findPreference<SwitchPreference>(getString(R.string.pref_video_stabilization))?.apply {
			// Disabled but not unchecked, so the stored choice survives on a camera that lacks
			// stabilization.
			isEnabled = CameraHelper.isVideoStabilizationSupported(context, cameraId)
		}

		findPreference<SwitchPreference>(getString(R.string.pref_video_hevc))?.apply {
			// Enabled only when HEVC capabilities are found on the device.
			isEnabled = StorageUtils.getVideoCapabilities(true) != null
			// Shows the codec read at the start of this pass.
			isChecked = hevc
			onPreferenceChangeListener = CallbackDispatcher(this@SettingsFragment, 11, this)
		}
	}

	/** Sets the bitrate list to [bitrate] (stored at once) after a larger video size was chosen. */
	fun updateVideoBitrate(bitrate: Int) {
		// Null when the bitrate list is not on this page; the bitrate is then written straight to
		// AppSettings.
		val bitratePref = findListPreference(this, R.string.pref_video_bitrate)
		if (bitratePref != null) {
			// With entries of 4 and 8 Mbit/s and a bitrate of 12_000_000, "12.0 Mbit/s" and
			// "12000000" are appended so the new value has an entry to select.
			if (bitratePref.findIndexOfValue(bitrate.toString()) < 0) {
				bitratePref.entries = bitratePref.entries + formatBitrate(bitrate)
				bitratePref.entryValues = bitratePref.entryValues + bitrate.toString()
			}
			// Setting value persists it through the list preference.
			bitratePref.value = bitrate.toString()
		} else {
			recordingSettings.prefVideoBitrate.setValue(recordingSettings, AppSettings.properties[17], bitrate)
		}
	}

	/**
	 * 2_500_000 gives "2.5 Mbit/s" and 1_000_000 gives "1.0 Mbit/s". Below a million the integer
	 * division truncates, so 999_999 shows "999 kbit/s".
	 */
	private fun formatBitrate(bitrate: Int): String =
		if (bitrate >= 1_000_000) "${bitrate / 1_000_000f} Mbit/s" else "${bitrate / 1000} kbit/s"

	/** The storage and its free space, then the path. */
	private fun folderLabel(folder: File): String =
		StorageUtils.buildStorageLabels(appContext, arrayListOf(folder), true).first()

	/** Enables the audio preferences only while audio is recorded. */
	fun setAudioPreferencesEnabled(enabled: Boolean) {
		for (keyId in intArrayOf(R.string.pref_audio_stereo, R.string.pref_audio_bitrate, R.string.pref_audio_sampling_rate, R.string.pref_audio_priority)) {
			// Keys not on this page are skipped.
			findPreference<Preference>(getString(keyId))?.isEnabled = enabled
		}
	}

	/**
	 * Shows [folder] (storage and free space) as the storage folder's summary. A folder that the app
	 * can't write to directly and that has no saved tree uri opens the system folder picker.
	 */
	fun updateFolderSummary(folder: File) {
		val context = appContext
		findPreference<Preference>(getString(R.string.pref_record_path))?.summary = folderLabel(folder)
		// Both checks must fail: a writable folder, or one with a saved tree uri, keeps the
		// current choice without opening the picker.
		if (!folder.canWrite() && !StorageUtils.hasTreeUriPermission(context, folder)) {
			StorageUtils.launchFolderPicker(requireActivity() as androidx.appcompat.app.AppCompatActivity, folder, folderPickerLauncher)
		}
	}
}
