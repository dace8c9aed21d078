/*
 * Ties banner views to a screen's lifecycle. Each event looks up the AdView children currently in
 * the manager's frame, so banners that are added or replaced later are still reached.
 */
package app.ads

import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView

/**
 * Follows the screen's lifecycle with the manager's banners: pauses and resumes them, and destroys
 * them with the screen.
 */
class BannerLifecycleObserver(private val manager: AdMobManager) : DefaultLifecycleObserver {

    /**
     * Empty when the manager has no config or no frame, and events then do nothing.
     */
    private fun banners(): List<AdView> =
        manager.adConfig?.container?.children?.filterIsInstance<AdView>()?.toList() ?: emptyList()

    override fun onResume(owner: LifecycleOwner) {
        banners().forEach { it.resume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        banners().forEach { it.pause() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        banners().forEach { it.destroy() }
        // Removing itself after destroy stops further callbacks from the finished lifecycle.
        owner.lifecycle.removeObserver(this)
    }
}
