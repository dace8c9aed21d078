/*
 * Replaces an existing banner with a new one in the same container. It hides the container and
 * builds a new AdView from the old one's unit id and layout params, sized without allowing a large
 * banner. Then it destroys and removes the old view, adds the new one and posts an AdViewRunnable
 * for it.
 */
package app.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdView
import logging.AppLogger

class RecreateBannerContinuation(
    private val adManager: AdMobManager,
    private val context: Context,
    private val oldAdView: AdView,
    private val container: FrameLayout
) {
    suspend fun invokeSuspend() {
        val manager = adManager

        if (manager.testMode) {
            AppLogger.instance.log("recreateBannerAd")
        }

        val frame = container

        frame.isVisible = false

        val adContext = context
        val newAdView = AdView(adContext)

        val parent = frame.parent as View
        newAdView.setAdSize(manager.getAdSize(adContext, parent, false))
        val oldView = oldAdView
        newAdView.setAdUnitId(oldView.adUnitId)
        newAdView.layoutParams = oldView.layoutParams as FrameLayout.LayoutParams
        newAdView.setAdListener(
            BannerListener(adContext, frame, newAdView, manager)
        )
        oldView.destroy()
        frame.removeView(oldView)
        frame.addView(newAdView)
        newAdView.post(AdViewRunnable(manager, newAdView, 1))
    }
}
