/*
 * Counts launches and, once the count reaches 25, asks the Play review API for an in-app review,
 * unless one was already shown or audio is recording.
 */
package app.rec.ui

import app.settings.AppSettings
import com.google.android.play.core.review.ReviewManagerFactory
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity
import kotlinx.coroutines.delay

class ReviewPromptTask(private val activity: RecActivity) {
    // Asks for a store review once, after the app has been opened 25 times.
    suspend fun run() {
        delay(2500)
        val prefs = activity.prefsManager
        // The count is saved before any check, so each run counts even when it returns early; a
        // stored 24 becomes 25 and passes the check.
        val launches = prefs.appLaunchCount.getValue(prefs, AppSettings.properties[51]) + 1
        prefs.appLaunchCount.setValue(prefs, AppSettings.properties[51], launches)
        if (launches < 25) return
        if (prefs.rateDialogShown.getValue(prefs, AppSettings.properties[52])) return
        if (prefs.isAudioRecording()) return
        // Marked as shown before the request, so a failed request is not tried again; skipping for
        // a recording leaves the flag unset.
        prefs.rateDialogShown.setValue(prefs, AppSettings.properties[52], true)
        try {
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(activity, task.result)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
