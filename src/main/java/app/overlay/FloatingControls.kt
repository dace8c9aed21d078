/*
 * Runs a floating recording-controls window drawn over other apps. Construction inflates the
 * overlay layout and builds window LayoutParams from the saved portrait or landscape position. It
 * wires the buttons to RecorderClickListener and PreviewClickListener, and the root view to
 * OverlayTouchListener. show adds the window only if RecActivity is not visible, neither
 * VideosActivity nor PrefsActivity is in the foreground, and overlay permission is granted. It
 * then observes the recorder's state and registers a configuration-change receiver, and hide
 * undoes all three. Because show calls hide first, repeated shows do not stack windows, observers
 * or receivers.
 */
package app.overlay

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.dispatch.AppBroadcastReceiver
import app.camera.CameraController
import app.common.AppUtils
import com.quadelix.backgroundvideorecorder.R
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity
import com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity
import app.binding.CameraControlsBinding
import app.videos.dialogs.PreviewClickListener
import kotlinx.coroutines.Job
import recording.VideoRecorder2
import app.settings.AppSettings
import touch.OverlayTouchListener

class FloatingControls(
    @JvmField
    val context: Context,
    @JvmField
    val videoRecorder: VideoRecorder2,
    @JvmField
    val cameraBaseComponent: CameraController,
    @JvmField
    val prefsManager: AppSettings
) {
    @JvmField
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    @JvmField
    val binding: CameraControlsBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_overlay, null, false)
    @JvmField
    val rootView: View

    var downX = 0
    var downY = 0
    var lastX = 0
    var lastY = 0
    var isDragging = false
    var activePointerId = MotionEvent.INVALID_POINTER_ID
    @JvmField
    var pendingJob: Job? = null

    @JvmField
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        this.format = PixelFormat.TRANSLUCENT
        // FLAG_NOT_FOCUSABLE keeps key input with whatever is underneath, while the overlay still
        // receives touches.
        this.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // TYPE_APPLICATION_OVERLAY is used from Android O onward. Older versions start as
        // TYPE_TOAST, which show may switch to TYPE_SYSTEM_OVERLAY.
        this.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_TOAST
        this.gravity = Gravity.CENTER
        this.title = context.getString(R.string.app_name_short_spaced)
        this.width = WindowManager.LayoutParams.WRAP_CONTENT
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Orientation is read only once, at construction, so x and y start from the saved position
        // for the orientation current at that moment.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            x = prefsManager.prefFloatWindowX.getValue(prefsManager, AppSettings.properties[43])
            y = prefsManager.prefFloatWindowY.getValue(prefsManager, AppSettings.properties[44])
        } else {
            x = prefsManager.prefFloatWindowLandX.getValue(prefsManager, AppSettings.properties[45])
            y = prefsManager.prefFloatWindowLandY.getValue(prefsManager, AppSettings.properties[46])
        }
    }

    /**
     * The observers and the receiver are kept as fields so that hide removes exactly the objects
     * that show registered.
     */
    val recordingStateObserver = CameraFlagObserver(this, 0)

    val lockedObserver = CameraFlagObserver(this, 1)

    val configChangeReceiver =
        AppBroadcastReceiver(14, this)

    init {
        binding.setViewModel(prefsManager)

        // The initial state comes from VideoRecorder2.isRecordingActive before the window is ever
        // shown.
        binding.state = VideoRecorder2.isRecordingActive

        binding.closeButton.setOnClickListener(RecorderClickListener(this, 0))

        binding.recButton.setOnClickListener(RecorderClickListener(this, 1))

        binding.videosButton.setOnClickListener(RecorderClickListener(this, 2))

        binding.appButton.setOnClickListener(RecorderClickListener(this, 3))

        binding.lockButton.setOnClickListener(RecorderClickListener(this, 4))

        binding.micButton.setOnClickListener(PreviewClickListener(this, 1, binding))

        binding.photoButton.setOnClickListener(RecorderClickListener(this, 5))

        rootView = binding.root
        this.activePointerId = MotionEvent.INVALID_POINTER_ID
        rootView.setOnTouchListener(OverlayTouchListener(1, this))
    }

    fun hide() {
        val view = rootView
        val windowToken = view.windowToken
        // A null window token means the view is not attached, so the whole teardown is skipped,
        // including observer removal and receiver unregistering.
        if (windowToken != null) {
            try {
                windowManager.removeView(view)
            } catch (error: Throwable) {
                error.printStackTrace()
            }
            videoRecorder.recordingStateView.removeObserver(recordingStateObserver)
            // This uses the same condition as show, so the lock observer is removed only if
            // isOverlayLockShown has the same value as when it was added.
            if (prefsManager.isOverlayLockShown) {
                videoRecorder.lockedView.removeObserver(lockedObserver)
            }
            try {
                // unregisterReceiver throws if the receiver is not registered, and the empty catch
                // absorbs that.
                context.unregisterReceiver(configChangeReceiver)
            } catch (ignored: Exception) {
            }
        }
    }

    fun registerConfigReceiver() {
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED)
            context.registerReceiver(configChangeReceiver, intentFilter)
        } catch (ignored: java.lang.Exception) {
        }
    }

    fun show() {
        val lp = layoutParams
        val prefs = prefsManager
        if (!RecActivity.isVisible() &&
            !VideosActivity.isForeground &&
            !PrefsActivity.isForeground &&
            Settings.canDrawOverlays(context)) {

            // Clears any window, observers and receiver left from an earlier show, so addView does
            // not meet an already attached view.
            hide()
            try {
                binding.setViewModel(prefs)
                windowManager.addView(rootView, lp)
                videoRecorder.recordingStateView.observeForever(recordingStateObserver)
                if (prefs.isOverlayLockShown) {
                    videoRecorder.lockedView.observeForever(lockedObserver)
                }
                registerConfigReceiver()
            } catch (error: Throwable) {
                error.printStackTrace()
                // The retry runs at most once. After the type becomes TYPE_SYSTEM_OVERLAY, a second
                // failure no longer matches TYPE_TOAST and falls through to the message.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && error is WindowManager.BadTokenException) {
                    // The toast window type was rejected; retry as a system overlay
                    if (lp.type == WindowManager.LayoutParams.TYPE_TOAST) {
                        // The new type stays in layoutParams, so later shows also use
                        // TYPE_SYSTEM_OVERLAY. The recursive show checks visibility and permission
                        // again before it retries.
                        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                        show()
                        return
                    }
                }
                // Every other failure ends here, with a toast posted through a Handler on the main
                // looper.
                AppUtils.showToast(1, 0, context, context.getString(R.string.msg_could_not_start_floating_window_text), Handler(Looper.getMainLooper()))
            }

        }
    }
}
