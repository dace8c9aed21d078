/*
 * Keeps the gesture state in FloatingControls fields: down records the start point, move shifts
 * the window's layout params once past the slop, and up or cancel saves the final position and
 * clears the pointer.
 */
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
        val lp = controls.layoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                controls.activePointerId = event.getPointerId(0)
                // Raw screen coordinates, because the view moves with the window; view-relative
                // ones would shift under the finger during the drag.
                controls.downX = event.rawX.toInt()
                controls.downY = event.rawY.toInt()
                controls.lastX = lp.x
                controls.lastY = lp.y
                controls.isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // No gesture is in progress, such as a move after up or cancel, so the event is
                // not consumed.
                if (controls.activePointerId == MotionEvent.INVALID_POINTER_ID) return false
                val dx = event.rawX.toInt() - controls.downX
                val dy = event.rawY.toInt() - controls.downY
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                // Once past the slop, dragging stays on for the rest of the gesture, and the
                // window moves by the full offset from the down point: with a slop of 8, a 12 px
                // move shifts it 12 px.
                if (!controls.isDragging && (abs(dx) > slop || abs(dy) > slop)) {
                    controls.isDragging = true
                }
                if (controls.isDragging) {
                    lp.x = controls.lastX + dx
                    lp.y = controls.lastY + dy
                    // A failed layout update is printed, and the gesture goes on.
                    try {
                        controls.windowManager.updateViewLayout(controls.rootView, lp)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap that never passed the slop leaves the saved position as it was.
                if (controls.isDragging) {
                    val prefs = controls.prefsManager
                    // Portrait goes to the first pair of settings, and any other orientation to
                    // the landscape pair.
                    if (controls.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        prefs.prefFloatWindowX.setValue(prefs, AppSettings.properties[43], lp.x)
                        prefs.prefFloatWindowY.setValue(prefs, AppSettings.properties[44], lp.y)
                    } else {
                        prefs.prefFloatWindowLandX.setValue(prefs, AppSettings.properties[45], lp.x)
                        prefs.prefFloatWindowLandY.setValue(prefs, AppSettings.properties[46], lp.y)
                    }
                }
                controls.isDragging = false
                controls.activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }
        // Every event except an orphan move is consumed, so the view's own onTouchEvent does not
        // receive them.
        return true
    }
}
