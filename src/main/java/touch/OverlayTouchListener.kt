package touch

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.overlay.FloatingControls
import app.settings.AppSettings
import kotlin.math.abs

/**
 * Drags the floating overlay: the window follows the finger once it has moved past the touch
 * slop, and where it is let go is saved as the position for the current orientation (portrait
 * and landscape are kept apart).
 */
class OverlayTouchListener(val kind: Int, val controls: FloatingControls) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val c = controls
        val lp = c.layoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                c.activePointerId = event.getPointerId(0)
                c.downX = event.rawX.toInt()
                c.downY = event.rawY.toInt()
                c.lastX = lp.x
                c.lastY = lp.y
                c.isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (c.activePointerId == MotionEvent.INVALID_POINTER_ID) return false
                val dx = event.rawX.toInt() - c.downX
                val dy = event.rawY.toInt() - c.downY
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (!c.isDragging && (abs(dx) > slop || abs(dy) > slop)) {
                    c.isDragging = true
                }
                if (c.isDragging) {
                    lp.x = c.lastX + dx
                    lp.y = c.lastY + dy
                    try {
                        c.windowManager.updateViewLayout(c.rootView, lp)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (c.isDragging) {
                    val prefs = c.prefsManager
                    val p = AppSettings.properties
                    if (c.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        prefs.prefFloatWindowX.setValue(prefs, p[43], lp.x)
                        prefs.prefFloatWindowY.setValue(prefs, p[44], lp.y)
                    } else {
                        prefs.prefFloatWindowLandX.setValue(prefs, p[45], lp.x)
                        prefs.prefFloatWindowLandY.setValue(prefs, p[46], lp.y)
                    }
                }
                c.isDragging = false
                c.activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }
        return true
    }
}
