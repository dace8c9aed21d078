/*
 * Flashes the photo overlay for 50 ms by setting a translucent white background and then removing
 * it. A missing binding or overlay makes both steps do nothing.
 */
package app.rec.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity
import kotlinx.coroutines.delay

class ShutterFlash(private val activity: RecActivity) {
    // Briefly flashes the divider white, then clears it again.
    suspend fun run() {
        // Alpha 150 of 255 gives roughly 59% opaque white.
        activity.binding?.photoOverlay?.background = ColorDrawable(Color.argb(150, 255, 255, 255))
        delay(50)
        activity.binding?.photoOverlay?.background = null
    }
}
