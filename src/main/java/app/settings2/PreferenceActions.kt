/*
 * Routes several settings entries through one handler, with kind choosing what each does. Clicks
 * open pages, share a text, open the store listing, start a feedback email, show an ad message,
 * request a battery exemption or overlay permission, or fall back to the app's system details
 * page. Changes with kind 8 create and media-scan a folder, kind 0 enables or disables the audio
 * preferences, and other kinds copy a boolean into another switch. An activity result saves the
 * returned tree URI for the current storage folder.
 */
package app.settings2

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import app.billing.ConsentHelper
import intents.isIntentResolvable
import app.storage.StorageUtils
import app.ui.helpers.ScanCompletedListener
import app.recorder.util.RecorderUtils.Companion.openLink
import app.recorder.util.RecorderUtils.Companion.requestBatteryOptimizationExemption
import app.recorder.util.RecorderUtils.Companion.requestOverlayPermission
import app.recorder.util.RecorderUtils.Companion.sendFeedbackEmail
import com.quadelix.backgroundvideorecorder.R
import com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity
import java.io.File
import java.util.Locale

class PreferenceActions(val fragment: SettingsFragment, val kind: Int) :
	Preference.OnPreferenceClickListener,
	Preference.OnPreferenceChangeListener,
	ActivityResultCallback<ActivityResult> {

	override fun onActivityResult(result: ActivityResult) {
		// Only RESULT_OK is handled, so a cancelled picker leaves the saved access unchanged.
		if (result.resultCode == Activity.RESULT_OK) {
			val context = fragment.requireContext()
			val storageFolder = fragment.recordingSettings.getStorageFolder(false, false)
			StorageUtils.saveTreeUri(context, result.data, storageFolder)
		}
	}

	override fun onPreferenceClick(preference: Preference): Boolean {
		val context = fragment.requireActivity()
		when (kind) {
			2 -> {
				// The consent check picks one of two policy pages.
				val privacyPolicyUrl = if (ConsentHelper.isEuUser(context)) {
					"https://apps.example/policy/"
				} else {
					"https://privacy.example/policy.html"
				}
				openLink(context, privacyPolicyUrl)
			}
			3 -> {
				// The message is filled with the app name and the package name.
				val shareMsgText = context.getString(R.string.share_msg, context.getString(R.string.app_name), context.packageName)
				val shareIntent = Intent(Intent.ACTION_SEND)
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsgText)
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
				shareIntent.type = "text/plain"
				// The resolve check keeps startActivity from throwing ActivityNotFoundException
				// when no app can take the intent.
				if (isIntentResolvable(shareIntent, context.packageManager)) {
					context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.app_name_short_spaced)))
				}
			}
			4 -> {
				// If no app handles the market scheme, the web listing for the same package opens
				// instead.
				val marketUri = Uri.parse("market://details?id=" + context.getPackageName())
				val goToMarketIntent = Intent(Intent.ACTION_VIEW, marketUri)
				// NO_HISTORY and EXCLUDE_FROM_RECENTS keep the store screen out of the back stack
				// and the recents list.
				goToMarketIntent.flags =
					Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				if (isIntentResolvable(goToMarketIntent, context.packageManager)) {
					context.startActivity(goToMarketIntent)
				} else {
					openLink(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName())
				}
			}
			5 -> {
				sendFeedbackEmail(context, fragment.recordingSettings, null)
			}
			6 -> {
				// Only "ru" and "uk" map to themselves; any other language, such as "de", gets
				// "en".
				val lang = when (Locale.getDefault().language) {
					"ru" -> "ru"
					"uk" -> "uk"
					else -> "en"
				}
				openLink(context, "https://faq.example/wiki/$lang")
			}
			7 -> {
				openLink(context, "https://faq.example/tree/master/languages")
			}
			// With a null listener nothing happens; a non-null listener of another type makes the
			// cast throw.
			1 -> {
				(fragment.listener as PrefsActivity?)?.adController?.showLimitedAdsMessage()
			}
			10 -> {
				requestBatteryOptimizationExemption(context)
			}
			11 -> {
				requestOverlayPermission(context)
			}
			else -> {
				// opens the system details page of this app
				val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
				// Every kind not matched above, for example 9, ends up here.
				intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				if (isIntentResolvable(intent, context.packageManager)) {
					context.startActivity(intent)
				}
			}
		}
		// Returning true marks the click as handled.
		return true
	}

	override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
		when (kind) {
			8 -> {
				// Takes the same folder steps as ListPrefListener, but uses the application
				// context and refreshes no summary.
				val newFolderPath = newValue as String
				val newFolder = File(newFolderPath)
				try {
					newFolder.mkdirs()
				} catch (e: Exception) {
					e.printStackTrace()
				}
				val context = fragment.appContext
				val newFolderAbsolutePath = newFolder.absolutePath
				try {
					MediaScannerConnection.scanFile(context, arrayOf(newFolderAbsolutePath), null, ScanCompletedListener(null))
				} catch (e: Throwable) {
					e.printStackTrace()
				}
			}
			0 -> {
				val recordAudio = newValue as Boolean
				// The audio switch's new value enables or disables the dependent audio
				// preferences.
				fragment.setAudioPreferencesEnabled(recordAudio)
			}
			else -> {
				val dontShowRecordAudio = newValue as Boolean
				// Every other kind copies its new boolean into the switch found by that key.
				SettingsFragment.findSwitchPreference(fragment, R.string.pref_rules_video_space).setChecked(dontShowRecordAudio)
			}
		}
		// Returning true lets the preference store the new value.
		return true
	}
}
