package app.rec.ui

import com.google.android.play.core.review.ReviewManagerFactory
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity
import kotlinx.coroutines.delay

class ReviewPromptTask(private val activity: RecActivity) {
    // Asks for a store review once, after the app has been opened 25 times.
    suspend fun run() {
        delay(2500)
        val prefs = activity.prefsManager
        // Counted before any check, so skipped launches still count.
        prefs.appLaunchCount++
        if (prefs.appLaunchCount < 25) return
        if (prefs.rateDialogShown) return
        // No prompt is shown while audio is recording.
        if (activity.recordingSuspend.isAudioRecording()) return
        // Set before requesting, so a failed or declined flow is never retried.
        prefs.rateDialogShown = true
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
