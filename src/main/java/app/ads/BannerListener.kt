/*
 * Reacts to one banner's load events. A loaded ad makes its frame visible, and a failure schedules
 * a rebuild of the banner. Every event is also passed to the manager's status callback, so the
 * controller sees opens, clicks and closes as well. Logging happens only in test mode.
 */
package app.ads

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import logging.AppLogger
import model.BannerStatus

/**
 * Listener of one banner: shows its frame when an ad is loaded, rebuilds the banner when loading
 * fails, and reports each event to the controller as a BannerStatus.
 */
class BannerListener(
    private val context: Context,
    private val container: FrameLayout,
    private val adView: AdView,
    private val manager: AdMobManager,
) : AdListener() {

    override fun onAdLoaded() {
        if (manager.testMode) AppLogger.log("onAdLoaded")
        container.isVisible = true
        manager.statusHandler.invoke(BannerStatus.LOADED)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (manager.testMode) AppLogger.log("onAdFailedToLoad $error")
        // The failure is reported first, then the rebuild is scheduled.
        manager.statusHandler.invoke(BannerStatus.FAILED_TO_LOAD)
        // launchWhenStarted holds the rebuild until the manager's lifecycle owner is at least
        // started, and the rebuild is dropped when that scope is destroyed. A failure while the
        // screen is in the background is therefore rebuilt when the screen is started again.
        manager.lifecycleOwner.lifecycleScope.launchWhenStarted {
            RecreateBannerContinuation(manager, context, adView, container).invokeSuspend()
        }
    }

    override fun onAdOpened() {
        manager.statusHandler.invoke(BannerStatus.OPENED)
    }

    override fun onAdClicked() {
        manager.statusHandler.invoke(BannerStatus.CLICKED)
    }

    override fun onAdClosed() {
        manager.statusHandler.invoke(BannerStatus.CLOSED)
    }
}
