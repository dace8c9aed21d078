/*
 * Builds a support e-mail from camera, storage, settings and device-feature state. Opens store
 * pages, links and system settings screens through intents that are first checked with
 * `resolvable`. Picks a browser package that offers Custom Tabs and caches the choice. It also
 * runs a direct-resolution pass for constraint-layout widgets: `solveHorizontal` and
 * `solveVertical` walk the dependents of each anchor that has a final value and fix each widget's
 * position. Stretched widgets go to the match helpers and centered ones to the center helpers, and
 * both kinds of helper call back into the solvers one level deeper. The file-wide suppressions let
 * the code reach library members marked internal, such as the coroutine internals
 * `resumeCancellable` uses to resume a continuation inline or through its dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PROPERTY_TYPE", "OPT_IN_USAGE_ERROR")

package app.recorder.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import camera.CameraHelper
import com.google.android.gms.internal.ads.da0
import com.google.android.gms.internal.ads.Listener
import com.google.android.gms.internal.ads.oq0
import com.google.android.gms.internal.ads.Waiter
import com.google.android.gms.internal.ads.AbstractFuture
import com.google.android.gms.internal.ads.v01
import com.google.android.gms.internal.measurement.NonSerializableMemoizingSupplier
import com.google.android.gms.internal.measurement.Supplier
import com.google.android.gms.internal.measurement.MemoizingSupplier
import com.quadelix.backgroundvideorecorder.R
import config.ConfigValue
import androidx.constraintlayout.core.widgets.ConstraintAnchor.Type as AnchorType
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.Guideline
import device.RootCheck
import app.storage.StoragePermissions
import app.ui.helpers.ToastRunnable
import intents.resolvable
import java.io.File
import java.io.Serializable
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer
import performance.MediaPerformance
import app.settings.AppSettings as Prefs
import com.google.android.material.shape.ShapePath
import shared.SharedContract
import app.storage.StorageUtils.Companion.formatBytes
import app.storage.StorageUtils.Companion.getFolderSize
import app.storage.StorageUtils.Companion.getStorageRootFor
import app.storage.StorageUtils.Companion.getVideoCapabilities
import app.storage.StorageUtils.Companion.hasPermission
import app.storage.StorageUtils.Companion.isAppOpsAllowed
import app.storage.StorageUtils.Companion.isAppOpsAllowedOverlay
import app.storage.StorageUtils.Companion.isHevcSupported

@Suppress("unused")
abstract class RecorderUtils : SharedContract {

    /**
     * The argument is not kept in any field, so the instance holds no state from it.
     */
    constructor(value: Int)

    /**
     * Like the Int constructor, this one stores nothing from its argument.
     */
    constructor(value: Any?)

    /**
     * Empty by default, so a subclass that doesn't override it ignores range notifications given
     * as a start position and a count.
     */
    open fun onRangeChanged(start: Int, count: Int) {}

    abstract fun swapWaiters(future: AbstractFuture?): Waiter?

    abstract fun putNext(waiter: Waiter?, next: Waiter?)

    abstract fun putThread(waiter: Waiter?, thread: Thread?)

    /**
     * Takes the future with an expected and a new listener and answers with a Boolean; nothing in
     * this class retries when it returns false.
     */
    abstract fun casListeners(future: AbstractFuture?, expect: Listener?, update: Listener?): Boolean

    /**
     * Same shape as `casListeners`, but for the future's value, which is typed `Any?` so any
     * object or null can be passed as either side.
     */
    abstract fun casValue(future: AbstractFuture?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: AbstractFuture?, expect: Waiter?, update: Waiter?): Boolean

    /**
     * Both arguments are plain Int positions, so an implementation must map them to its own items
     * before comparing.
     */
    abstract fun isSameItem(first: Int, second: Int): Boolean

    abstract fun isSameContent(first: Int, second: Int): Boolean

    /**
     * These three take the `ResolvableFuture` alias declared at the end of the file, and the
     * listener and waiter types are aliases of `Any`.
     */
    abstract fun compareAndSetListeners(future: ResolvableFuture?, expect: FutureListener?, update: FutureListener?): Boolean

    abstract fun compareAndSetValue(future: ResolvableFuture?, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: ResolvableFuture?, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    /**
     * The two floats and the target `ShapePath` come from the caller; an implementation adds its
     * segments to the passed path rather than returning one.
     */
    abstract fun buildPath(first: Float, second: Float, path: ShapePath?)

    abstract fun setNextWaiter(waiter: FutureWaiter?, next: FutureWaiter?)

    abstract fun setWaiterThread(waiter: FutureWaiter?, thread: Thread?)

    abstract fun swapListeners(future: AbstractFuture?): Listener?

    abstract fun create(): v01?

    companion object {
        init {
            Symbol("EMPTY")
        }

        // `Symbol` has no value equality, so callers must compare against these exact fields; a
        // new `Symbol` with the same name is a different marker.
        @JvmField
        val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = Symbol("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = Symbol("POLL_FAILED")

        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")

        @JvmField
        val ADS_INSTANCE_4 = oq0(4)

        @JvmField
        val ADS_INSTANCE_16 = oq0(16)

        @JvmField
        val ADS_OBJECT_2 = da0(2)

        @JvmField
        val ADS_OBJECT_19 = da0(19)

        @JvmField
        val UNDEFINED = Symbol("UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

        // Shared instance; the solvers below still create a fresh `Measure()` on every measure
        // call instead of reusing this one.
        @JvmField
        val MEASURE = Measure()

        @JvmField
        val CONFIG_VALUE = ConfigValue(2)

        // field for [getCustomTabsPackage]
        @JvmField
        var cachedBrowserPackage: String? = null

        // Used only as a sample web address, so the package manager can be asked which apps handle
        // a plain VIEW intent for it; it is never opened.
        private const val URL_TABS = "http://www.example.com"

        // dimension behaviour codes stored in ConstraintWidget.mListDimensionBehaviors
        private val DIMENSION_FIXED = ConstraintWidget.DimensionBehaviour.FIXED
        private val DIMENSION_WRAP_CONTENT = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
        private val DIMENSION_MATCH_CONSTRAINT = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT

        // Same value as the platform's `View.GONE`, which is what `ConstraintWidget.visibility`
        // holds for gone widgets.
        private const val VISIBILITY_GONE = 8

        // Decides whether a widget's size is known well enough to measure it directly. Each axis
        // counts as fixed when it is FIXED, WRAP_CONTENT, already resolved, MATCH_CONSTRAINT in
        // mode 0 with no ratio and a dangling dimension, or MATCH_CONSTRAINT in mode 1 with
        // resolved targets. Example: width FIXED and height MATCH_CONSTRAINT in mode 2 gives false
        // with ratio 0, but true with ratio 1.5, since a ratio lets one fixed axis settle the
        // other.
        @JvmStatic
        fun canMeasure(widget: ConstraintWidget): Boolean {
            val horizontalBehaviour = widget.mListDimensionBehaviors[0]
            val verticalBehaviour = widget.mListDimensionBehaviors[1]
            val parent = if (widget.mParent != null) widget.mParent as ConstraintWidgetContainer else null
            val parentHorizontalBehaviour = parent?.mListDimensionBehaviors?.get(0)
            val parentVerticalBehaviour = parent?.mListDimensionBehaviors?.get(1)
            // Index 0 of `mListDimensionBehaviors` is the horizontal axis and index 1 the vertical
            // one, matching the 0 and 1 passed to `hasDanglingDimension` and `hasResolvedTargets`.
            val isHorizontalFixed = horizontalBehaviour == DIMENSION_FIXED
                    || widget.isResolvedHorizontally()
                    || horizontalBehaviour == DIMENSION_WRAP_CONTENT
                    || (horizontalBehaviour == DIMENSION_MATCH_CONSTRAINT && widget.mMatchConstraintDefaultWidth == 0
                    && widget.mDimensionRatio == 0f && widget.hasDanglingDimension(0))
                    || (horizontalBehaviour == DIMENSION_MATCH_CONSTRAINT && widget.mMatchConstraintDefaultWidth == 1
                    && widget.hasResolvedTargets(0, widget.width))
            val isVerticalFixed = verticalBehaviour == DIMENSION_FIXED
                    || widget.isResolvedVertically()
                    || verticalBehaviour == DIMENSION_WRAP_CONTENT
                    || (verticalBehaviour == DIMENSION_MATCH_CONSTRAINT && widget.mMatchConstraintDefaultHeight == 0
                    && widget.mDimensionRatio == 0f && widget.hasDanglingDimension(1))
                    || (verticalBehaviour == DIMENSION_MATCH_CONSTRAINT && widget.mMatchConstraintDefaultHeight == 1
                    && widget.hasResolvedTargets(1, widget.height))
            // With a ratio, one known side is enough because the other follows from it; without
            // one, both sides must be known independently.
            if (widget.mDimensionRatio > 0f && (isHorizontalFixed || isVerticalFixed)) {
                return true
            }
            return isHorizontalFixed && isVerticalFixed
        }

        /**
         * Opens an e-mail chooser with device and settings details for support.
         */
        @JvmStatic
        fun sendFeedbackEmail(caller: FragmentActivity, prefsManager: Prefs, subject: String?) {
            // `SENDTO` with a bare `mailto:` URI matches only apps that send mail. `NEW_TASK`
            // starts the composer in its own task, and the other two flags keep it out of history
            // and recents.
            with(Intent(Intent.ACTION_SENDTO)) {
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
                // This device summary line feeds both the subject and the first line of the body.
                val supportInfo = caller.getString(
                    R.string.app_device_info_support, arrayOf<String>().asList().joinToString(", "),
                    Build.VERSION.RELEASE, Build.VERSION.SDK_INT
                )
                putExtra(Intent.EXTRA_SUBJECT, caller.getString(
                    R.string.ph_dot_2s,
                    caller.getString(R.string.app_name_support), supportInfo)
                )

                // The lookups below go through the application context; `caller` is used only for
                // resource strings, the package manager and the final `startActivity`.
                val ctx = caller.applicationContext
                val dir = prefsManager.getStorageFolder()
                val externalStorageDir = prefsManager.getStorageFolder(external = true)
                // Free space is read from the storage root that holds the chosen folder, not from
                // the folder itself.
                val free = getStorageRootFor(ctx, dir).freeSpace
                val maxSpace = prefsManager.videoSpace
                // A stored limit of 0 means no cap, so it prints "unlimited" instead of "0 B".
                val maxSpaceText = if (maxSpace == 0L) "unlimited" else formatBytes(ctx, maxSpace)

                // This list, fetched with the HEVC setting, drives the per-camera focal, zoom,
                // resolution, stabilization and fps summaries below.
                val cameraIds = CameraHelper.getCameraIds(ctx, prefsManager.isHevcEnabled)
                val focalLengths = cameraIds.mapNotNull {
                    if (CameraHelper.hasMultipleFocalLengths(ctx, it)) {
                        // "1 - 2.1, 3.4"
                        "$it - ${CameraHelper.getFocalLengths(ctx, it).joinToString()}"
                    } else null
                }.joinToString()
                // Example entry for a camera "0" with zoom 1.0 to 10.0: "0 - {1.0...10.0}";
                // cameras without zoom support are left out.
                val zooms = cameraIds.mapNotNull {
                    if (CameraHelper.isZoomSupported(ctx, it)) {
                        val range = CameraHelper.getZoomRange(ctx, it)
                        "$it - {${range.lower}...${range.upper}}"
                    } else null
                }.joinToString()
                // Every camera appears here, even one with no sizes, which shows as "#id - " with
                // nothing after it.
                val supportedResolutions = cameraIds.joinToString { id ->
                    "#$id - ${CameraHelper.getVideoSizes(ctx, id).joinToString()}"
                }
                // One Boolean per camera, in the same order as `cameraIds`, with no ids printed
                // next to them.
                val stabilizations = cameraIds.map {
                    CameraHelper.isVideoStabilizationSupported(ctx, it)
                }.joinToString()

                // The user's HEVC setting is shown only when the device reports HEVC support;
                // otherwise the setting is hidden behind "not supported".
                val hevcSupported = if (isHevcSupported) prefsManager.isHevcEnabled.toString() else "not supported"
                val storagePermissionGranted = ContextCompat.checkSelfPermission(
                    ctx, StoragePermissions.storagePermission
                ) == PackageManager.PERMISSION_GRANTED
                val extraStoragePermissionGranted = ContextCompat.checkSelfPermission(
                    ctx, StoragePermissions.extraStoragePermission
                ) == PackageManager.PERMISSION_GRANTED
                // The selected camera's id is used below for the timestamp source and the
                // stabilization line.
                val captureDevice = prefsManager.cameraIdx
                val locale = Locale.getDefault()
                val pm = ctx.packageManager
                val anyCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                val concurrentCamera =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_CONCURRENT)
                val externalCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_EXTERNAL)
                val usbAccessory = pm.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY)
                val usbHost = pm.hasSystemFeature(PackageManager.FEATURE_USB_HOST)
                val micro = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
                val gps = pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)

                val text = StringBuilder()
                text.append("$supportInfo, root: ${RootCheck.isRooted()}\n")
                text.append("App version: 1.0.34 (35), ${locale.country}, ${locale.language}\n")
                // A second query for the same camera list, joined for the "all" field of the
                // camera line.
                val allCameras = CameraHelper.getCameraIds(ctx, prefsManager.isHevcEnabled).joinToString()
                val timestampSource = CameraHelper.getCameraCharacteristics(ctx, captureDevice)[
                    CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE]
                // A missing timestamp-source key becomes 0, which never equals the REALTIME
                // constant, so an unknown source prints as false.
                val isRealtime = (timestampSource ?: 0) == CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME
                text.append("Camera ID: $captureDevice, all [$allCameras, sensor realtime: $isRealtime]\n")
                // `physicalCameraIds` exists only from API 28, so the logical multi-camera details
                // are gathered on P and later only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Only logical multi-cameras with a non-empty physical id list give an entry,
                    // formatted "#id - {a, b}".
                    val physicalCameras = cameraIds.mapNotNull { id ->
                        val characteristics = CameraHelper.getCameraCharacteristics(ctx, id)
                        if (CameraHelper.isLogicalMultiCamera(ctx, id, characteristics)) {
                            if (!characteristics.physicalCameraIds.isNullOrEmpty()) {
                                "#$id - {${characteristics.physicalCameraIds.joinToString()}}"
                            } else null
                        } else null
                    }
                    // The line is written only when at least one camera produced an entry, so most
                    // single-camera devices skip it.
                    if (physicalCameras.isNotEmpty()) {
                        text.append("Physical Camera Ids: ${physicalCameras.joinToString()}\n")
                    }
                }
                // Reads the camera helper's `extraCameraIds` through the alias at the end of the
                // file; a null or empty list adds nothing.
                val extraCameras = CameraHelper.notExposedCameraIds
                if (!extraCameras.isNullOrEmpty()) {
                    text.append("Not Exposed Camera Ids: ${extraCameras.joinToString()}\n")
                }
                // This list is fetched with HEVC off, so it may differ from `cameraIds`. An
                // unknown hardware level maps to an empty string, which leaves a blank between
                // commas.
                val levels = CameraHelper.getCameraIds(ctx, false).map { id ->
                    when (CameraHelper.getCameraCharacteristics(ctx, id)[CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL]) {
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> "LEGACY"
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> "LIMITED"
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> "FULL"
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> "3"
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL -> "EXTERNAL"
                        else -> ""
                    }
                }
                text.append("Cameras level: ${levels.joinToString()}, ")
                // Sensor orientations are joined with spaces, not commas, in the same camera order
                // as the levels.
                val orientations = CameraHelper.getCameraIds(ctx, false).map {
                    CameraHelper.getSensorOrientation(ctx, it)
                }
                text.append("Sensors Orientation: [${orientations.joinToString(" ")}]\n")
                text.append("Storage path: ${prefsManager.getStorageFolder()} [$storagePermissionGranted, $extraStoragePermissionGranted]\n")
                text.append("Storage free space: ${formatBytes(ctx, free)}, ")
                // The stored duration is divided as an integer, so 90500 prints as 90 s.
                text.append("Duration: ${prefsManager.recordingDuration / 1000} s, ")
                text.append("Loop recording: ${prefsManager.isAutoDeleting}, ")
                text.append("Max space: $maxSpaceText, ")
                // Folder sizes are only read with storage permission. `first` of the returned pair
                // is the byte count that `formatBytes` turns into text.
                if (hasPermission(ctx, StoragePermissions.storagePermission)) {
                    val videosSize = formatBytes(ctx, getFolderSize(ctx, File(dir, "Videos"), false).first)
                    val lockedSize = formatBytes(ctx, getFolderSize(ctx, File(dir, "Locked"), false).first)
                    val photosSize = formatBytes(ctx, getFolderSize(ctx, File(externalStorageDir, "Photos"), false).first)
                    text.append("Storage used by videos: $videosSize, $lockedSize (locked), $photosSize (photos)\n")
                }
                text.append("Video [size: ${prefsManager.videoSize}, ")
                text.append("bitrate: ${prefsManager.videoBitrate}, ")
                // `selectFpsRange` gives the active range, printed before the per-camera lists of
                // supported ranges.
                val fpsRange = prefsManager.selectFpsRange()
                val fpsPerCamera = cameraIds.joinToString { id ->
                    "#$id - ${CameraHelper.getFpsRanges(ctx, id).joinToString()}"
                }
                text.append("fps: $fpsRange, $fpsPerCamera\n")
                // `maxSize` stays null unless both the upper width and the upper height are
                // present, and then prints as "null".
                val capabilities = getVideoCapabilities(false)
                val maxSize = capabilities?.supportedWidths?.upper?.let { width ->
                    capabilities.supportedHeights?.upper?.let { height -> Size(width, height) }
                }
                // Performance classes at or above the S level read as premium and exactly R as
                // high; any other value, including 0 for an unclassified device, reads as
                // functional.
                val performanceClass = MediaPerformance().mediaPerformanceClass
                val performance = if (performanceClass >= Build.VERSION_CODES.S) "The most premium experience"
                else if (performanceClass == Build.VERSION_CODES.R) "High quality experience" else "Experience functional"
                text.append("Resolutions: $supportedResolutions, capabilities: $maxSize\n")
                text.append("DevicePerformance: $performance\n")
                text.append("Focus: ${prefsManager.validateFocus(false)} (day), ${prefsManager.validateFocus(true)} (night), ")
                text.append("HEVC: $hevcSupported, ")
                text.append("mode: ${prefsManager.dayNightMode}, ")
                text.append("exposure: ${prefsManager.validateExposure(false)} (day), ${prefsManager.validateExposure(true)} (night), ")
                text.append("scene mode: ${prefsManager.validateSceneMode(false)} (day), ${prefsManager.validateSceneMode(true)} (night)]\n")
                text.append("Audio [enabled: ${prefsManager.audioRecording}, ")
                text.append("bitrate: ${prefsManager.audioBitrate}, ")
                text.append("rate: ${prefsManager.audioSampleRate}, ")
                text.append("permission: ${hasPermission(ctx, Manifest.permission.RECORD_AUDIO)}]\n")
                text.append("Orientation: ${prefsManager.videoOrientation}\n")
                // The current stabilization setting is shown only if the selected camera supports
                // it; the bracket then lists support for every camera.
                text.append("Video Stabilization (EIS): ${if (CameraHelper.isVideoStabilizationSupported(ctx, captureDevice)) prefsManager.isStabilization.toString() else "not supported for the current camera"}, [$stabilizations]\n")
                text.append("Autostart [launch: ${prefsManager.recordOnStart}]\n")
                text.append("Zoom [current ${prefsManager.opticalZoom}x, ranges: $zooms]\n")
                // Focal length details are added only when some camera has several focal lengths,
                // as collected above.
                if (focalLengths.isNotEmpty()) {
                    text.append("Focal Length [current: ${prefsManager.focalLength}, values: $focalLengths]")
                }
                // Each button flag checks whether the stored set contains the resource string for
                // that button, read through the settings' own context.
                val buttons = prefsManager.showButtons
                val prefsContext = prefsManager.context
                text.append("UI buttons [audio: ${buttons.contains(prefsContext.getString(R.string.pref_show_audio_btn))}, flash: "
                        + "${prefsManager.hasFlashButton}, lock: ${prefsManager.showButtons.contains(prefsContext.getString(R.string.pref_show_lock_btn))}, camera: "
                        + "${prefsManager.showButtons.contains(prefsContext.getString(R.string.pref_show_camera_change_btn))}, photo: "
                        + "${prefsManager.showButtons.contains(prefsContext.getString(R.string.pref_show_take_photo_btn))}]\n")
                // `isIgnoringBatteryOptimizations` reports whether this package is exempt from
                // battery optimization.
                val powerManager = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
                val ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(ctx.packageName)
                val canDrawOverlays = Settings.canDrawOverlays(ctx)
                text.append("isIgnoringBatteryOptimizations: $ignoringBatteryOptimizations, canDrawOverlays: $canDrawOverlays\n")
                // The two app-ops checks are made only on API 29 and later; older devices leave
                // the line out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val isOpAllowed = isAppOpsAllowed(ctx)
                    val isOpAllowedMic = isAppOpsAllowedOverlay(ctx)
                    text.append("Camera process allowed: $isOpAllowed, mic process allowed: $isOpAllowedMic\n")
                }
                text.append("Features [cameraAny: $anyCamera, cameraConcurrent: $concurrentCamera, cameraExternal: $externalCamera, usbAccessory: $usbAccessory, usbHost: $usbHost, micro: $micro, gps: $gps]\n\n")
                // The caller's own text comes after all diagnostics, set off by a blank line; a
                // null subject adds nothing.
                if (subject != null) {
                    text.append(subject + "\n\n")
                }

                // The whole report goes in as the body, so its size grows with the number of
                // cameras and their lists.
                putExtra(Intent.EXTRA_TEXT, text.toString())

                // Fallback used when no app handles `mailto`: the store page for this mail app
                // package is opened instead.
                val gmail = "com.google.android.gm"
                // With a handler, a chooser titled with the app's short name is shown, so the user
                // picks the mail app each time.
                if (resolvable(caller.packageManager)) caller.startActivity(Intent.createChooser(this, caller.getString(R.string.app_name_short_spaced)))
                else openMarketPage(caller, gmail)
            }
        }

        // Places widgets horizontally once `layout`'s left or right anchor has a final value. A
        // dependent attached by one side gets its x from that value plus or minus the margin,
        // using its own width. One attached on both sides with final targets is centered by bias,
        // and an unmeasurable MATCH_CONSTRAINT one is stretched by `solveHorizontalMatch`. Each
        // placed widget is solved in turn at `level + 1`, so placement spreads along the anchor
        // graph.
        @JvmStatic
        fun solveHorizontal(level: Int, layout: ConstraintWidget, measurer: Measurer, isUsingFlow: Boolean) {
            // The done flag is only set at the end of the pass, so it stops later visits but not a
            // re-entry while this widget is still being processed.
            if (layout.isHorizontalSolvingPassDone()) {
                return
            }
            // Containers are never measured at this point; other widgets are measured first only
            // if a measure is pending and `canMeasure` allows it.
            if (layout !is ConstraintWidgetContainer && layout.isMeasureRequested() && canMeasure(layout)) {
                ConstraintWidgetContainer.measure(0, layout, measurer, Measure(), Measure.SELF_DIMENSIONS)
            }
            val left = layout.getAnchor(AnchorType.LEFT)
            val right = layout.getAnchor(AnchorType.RIGHT)
            val leftValue = left.finalValue
            val rightValue = right.finalValue
            val leftDependents = left.dependents
            // Dependents are walked only when the anchor has a final value, since every position
            // below is derived from `leftValue`.
            if (leftDependents != null && left.hasFinalValue()) {
                for (first in leftDependents) {
                    val widget = first.mOwner
                    val nextLevel = level + 1
                    val widgetCanMeasure = canMeasure(widget)
                    if (widget.isMeasureRequested() && widgetCanMeasure) {
                        ConstraintWidgetContainer.measure(0, widget, measurer, Measure(), Measure.SELF_DIMENSIONS)
                    }
                    val widgetLeft = widget.mLeft
                    val widgetRight = widget.mRight
                    // True when the widget is reached through one side and the target of its other
                    // side is already final, which is what centering and stretching need.
                    val bothConnected =
                        (first === widgetLeft && widgetRight.mTarget != null && widgetRight.mTarget.hasFinalValue())
                                || (first === widgetRight && widgetLeft.mTarget != null && widgetLeft.mTarget.hasFinalValue())
                    val behaviour = widget.mListDimensionBehaviors[0]
                    // An unmeasurable stretched widget is placed only in spread mode (or when
                    // gone), with non-negative min and max, no ratio, outside chains and virtual
                    // layouts, and with both sides connected; otherwise it is left unplaced in
                    // this pass.
                    if (behaviour == DIMENSION_MATCH_CONSTRAINT && !widgetCanMeasure) {
                        if (behaviour == DIMENSION_MATCH_CONSTRAINT && widget.mMatchConstraintMaxWidth >= 0
                            && widget.mMatchConstraintMinWidth >= 0
                            && (widget.visibility == VISIBILITY_GONE
                                    || widget.mMatchConstraintDefaultWidth == 0 && widget.mDimensionRatio == 0f)
                            && !widget.isInHorizontalChain() && !widget.isInVirtualLayout() && bothConnected
                            && !widget.isInHorizontalChain()
                        ) {
                            solveHorizontalMatch(nextLevel, layout, measurer, widget, isUsingFlow)
                        }
                    } else if (!widget.isMeasureRequested()) {
                        if (first === widgetLeft && widgetRight.mTarget == null) {
                            // Example: `leftValue` 100, margin 8, width 50 gives the span 108 to
                            // 158.
                            val x1 = widgetLeft.margin + leftValue
                            widget.setFinalHorizontal(x1, widget.width + x1)
                        } else if (first === widgetRight && widgetLeft.mTarget == null) {
                            // The widget's right side hangs on this left anchor. Example: 100 − 8
                            // = 92, so a 50-wide widget spans 42 to 92.
                            val x2 = leftValue - widgetRight.margin
                            widget.setFinalHorizontal(x2 - widget.width, x2)
                        } else {
                            // `centerHorizontally` already recurses, so the loop moves on instead
                            // of reaching the recursion below. Widgets in a horizontal chain are
                            // not placed here.
                            if (bothConnected && !widget.isInHorizontalChain()) {
                                centerHorizontally(nextLevel, widget, measurer, isUsingFlow)
                            }
                            continue
                        }
                        solveHorizontal(nextLevel, widget, measurer, isUsingFlow)
                    }
                }
            }
            // A guideline's pass stops here, before the right anchor's dependents and before
            // `markHorizontalSolvingPassDone`, so its done flag is not set by this method.
            if (layout is Guideline) {
                return
            }
            val rightDependents = right.dependents
            // Mirrors the left loop, but positions come from `rightValue`, and every branch that
            // does not place a widget ends with `continue`.
            if (rightDependents != null && right.hasFinalValue()) {
                for (first in rightDependents) {
                    val widget = first.mOwner
                    val nextLevel = level + 1
                    val widgetCanMeasure = canMeasure(widget)
                    if (widget.isMeasureRequested() && widgetCanMeasure) {
                        ConstraintWidgetContainer.measure(0, widget, measurer, Measure(), Measure.SELF_DIMENSIONS)
                    }
                    val widgetLeft = widget.mLeft
                    val widgetRight = widget.mRight
                    val bothConnected =
                        (first === widgetLeft && widgetRight.mTarget != null && widgetRight.mTarget.hasFinalValue())
                                || (first === widgetRight && widgetLeft.mTarget != null && widgetLeft.mTarget.hasFinalValue())
                    val behaviour = widget.mListDimensionBehaviors[0]
                    if (behaviour == DIMENSION_MATCH_CONSTRAINT && !widgetCanMeasure) {
                        if (behaviour == DIMENSION_MATCH_CONSTRAINT && widget.mMatchConstraintMaxWidth >= 0
                            && widget.mMatchConstraintMinWidth >= 0
                            && (widget.visibility == VISIBILITY_GONE
                                    || widget.mMatchConstraintDefaultWidth == 0 && widget.mDimensionRatio == 0f)
                            && (!widget.isInHorizontalChain() && !widget.isInVirtualLayout() && bothConnected
                                    && !widget.isInHorizontalChain())
                        ) {
                            solveHorizontalMatch(nextLevel, layout, measurer, widget, isUsingFlow)
                        }
                        continue
                    }
                    if (widget.isMeasureRequested()) {
                        continue
                    }
                    if (first === widgetLeft && widgetRight.mTarget == null) {
                        // Example: `rightValue` 300 and margin 16 put the widget's left edge at
                        // 316.
                        val x1 = widgetLeft.margin + rightValue
                        widget.setFinalHorizontal(x1, widget.width + x1)
                    } else {
                        // Anything other than a widget hanging only by its right side is centered
                        // if possible, or else skipped.
                        if (first !== widgetRight || widgetLeft.mTarget != null) {
                            if (bothConnected && !widget.isInHorizontalChain()) {
                                centerHorizontally(nextLevel, widget, measurer, isUsingFlow)
                            }
                            continue
                        }
                        // Example: 300 − 16 = 284 becomes the right edge, with the left edge at
                        // 284 minus the width.
                        val x2 = rightValue - widgetRight.margin
                        widget.setFinalHorizontal(x2 - widget.width, x2)
                    }
                    solveHorizontal(nextLevel, widget, measurer, isUsingFlow)
                }
            }
            // Set last, so later calls for this widget return at once.
            layout.markHorizontalSolvingPassDone()
        }

        @JvmStatic
        fun openMarketPage(caller: Activity, packageName: String) {
            // detect if the Google Play is present
            var intent = Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
            // `NEW_TASK` allows starting from a task other than the caller's, and the other two
            // flags keep the store page out of history and recents.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            // The market scheme resolves only when a store app is installed; otherwise the same
            // page is tried as a web address.
            if (!intent.resolvable(caller.packageManager)) {
                // if not, provide a browser link
                intent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageName".toUri())
                // With neither handler, the method returns without showing the user anything.
                if (!intent.resolvable(caller.packageManager)) return
            }
            caller.startActivity(intent)
        }

        // Shows a tip toast, then opens the system list of battery optimization exemptions. If no
        // app handles that list, it opens this app's details screen; if neither resolves, only the
        // toast appears.
        @JvmStatic
        fun requestBatteryOptimizationExemption(caller: FragmentActivity) {
            val appName = caller.getString(R.string.app_name_short_spaced)
            val ctx = caller.applicationContext
            val message = caller.getString(
                R.string.ph_space_2s,
                caller.getString(R.string.msg_battery_optimization_tip_text), appName)
            // The toast is posted to the main looper, so it is shown on the UI thread whichever
            // thread calls this method.
            Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, ctx, message))
            val intent = Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            if (intent.resolvable(caller.packageManager)) caller.startActivity(intent)
            else {
                // The `package` scheme with this app's own name makes the details screen open on
                // this app.
                val uri = Uri.fromParts("package", caller.packageName, null)
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    if (resolvable(caller.packageManager)) caller.startActivity(this)
                }
            }
        }

        // Opens `link` in any app that handles it; when nothing does, it posts a no-browser toast
        // to the main thread instead.
        @JvmStatic
        fun openLink(caller: FragmentActivity, link: String) {
            val intent = Intent(Intent.ACTION_VIEW, link.toUri())
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            if (intent.resolvable(caller.packageManager)) caller.startActivity(intent)
            else {
                Handler(Looper.getMainLooper()).post(ToastRunnable(0, 0, caller, caller.getString(R.string.msg_no_browser)))
            }
        }

        // `InlinedApi` is suppressed because the settings action constant is copied into the app
        // at compile time.
        @SuppressLint("InlinedApi")
        @JvmStatic
        fun requestOverlayPermission(caller: Context) {
            // `caller` may be any Context, and `NEW_TASK` is what lets a non-activity context
            // start the settings screen.
            with(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                // The `package:` data makes the overlay settings open on this app's entry; without
                // a handler nothing happens.
                data = "package:${caller.packageName}".toUri()
                if (resolvable(caller.packageManager)) caller.startActivity(this)
            }
        }

        /**
         * Resumes [continuation] with [result], dispatching it when its dispatcher requires so and
         * otherwise running it on the current thread's event loop.
         */
        @JvmStatic
        fun <T> resumeCancellable(
            continuation: Continuation<T>,
            result: Result<T>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            if (continuation is DispatchedContinuation<T>) {
                val exception = result.exceptionOrNull()
                // The state stored for a later dispatched run is the plain value on success or a
                // `CompletedExceptionally` wrapping the failure.
                val state: Any? = if (exception == null) {
                    val value = result.getOrNull()
                    value
                } else {
                    CompletedExceptionally(exception, false)
                }
                val delegate = continuation.continuation
                val context = continuation.context
                val dispatcher = continuation.dispatcher
                // When the dispatcher must switch threads, the state and the cancellable mode are
                // stored on the continuation. The dispatched run then reads them, so they must be
                // set before `dispatch`.
                if (dispatcher.isDispatchNeeded(context)) {
                    continuation._state = state
                    // cancellable resume mode
                    continuation.resumeMode = 1
                    dispatcher.dispatch(continuation.context, continuation)
                } else {
                    val eventLoop = ThreadLocalEventLoop.eventLoop
                    // If an unconfined loop is already running on this thread, the continuation is
                    // queued on it instead of being resumed deeper in the current stack.
                    if (eventLoop.isUnconfinedLoopActive) {
                        continuation._state = state
                        continuation.resumeMode = 1
                        eventLoop.dispatchUnconfined(continuation)
                    } else {
                        eventLoop.incrementUseCount(true)
                        try {
                            var cancelled = false
                            val job = continuation.context[Job]
                            // A cancelled job wins over the result: the completed state gets its
                            // cancellation handling and the continuation resumes with the job's
                            // cancellation exception instead.
                            if (job != null && !job.isActive) {
                                val cause = job.getCancellationException()
                                continuation.cancelCompletedResult(state, cause)
                                continuation.resumeWith(Result.failure(cause))
                                cancelled = true
                            }
                            if (!cancelled) {
                                val countOrElement = continuation.countOrElement
                                val delegateContext = delegate.context
                                // Installs the delegate's thread-context elements for the duration
                                // of the resume. The finally block restores them unless an
                                // undispatched completion reports it will clear them itself.
                                val oldValue = updateThreadContext(delegateContext, countOrElement)
                                val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                                    delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                                } else {
                                    null
                                }
                                try {
                                    delegate.resumeWith(result)
                                } finally {
                                    if (undispatched == null || undispatched.clearThreadContext()) {
                                        restoreThreadContext(delegateContext, oldValue)
                                    }
                                }
                            }
                            // Runs every queued unconfined event before the use count is dropped.
                            while (eventLoop.processUnconfinedEvent()) {
                            }
                        } catch (e: Throwable) {
                            try {
                                continuation.handleFatalException(e)
                            } catch (fatal: Throwable) {
                                eventLoop.decrementUseCount(true)
                                throw fatal
                            }
                        }
                        eventLoop.decrementUseCount(true)
                    }
                }
            } else {
                continuation.resumeWith(result)
            }
        }

        // Places a widget between its left and right targets by horizontal bias, then solves its
        // own dependents. Example: targets 0 and 100, margins 10 each, width 30, bias 0.5: start
        // 10, end 90, distance 50, offset (25 + 0.5) truncated to 25, span 35 to 65.
        @JvmStatic
        fun centerHorizontally(level: Int, widget: ConstraintWidget, measurer: Measurer, isUsingFlow: Boolean) {
            var bias = widget.horizontalBiasPercent
            val left = widget.mLeft
            var start = left.mTarget.finalValue
            val right = widget.mRight
            var end = right.mTarget.finalValue
            val startWithMargin = left.margin + start
            val endWithMargin = end - right.margin
            // When both targets sit at the same position, the margins are ignored and the bias is
            // forced to 0.5, centering the widget on that point.
            if (start == end) {
                bias = 0.5f
            } else {
                start = startWithMargin
                end = endWithMargin
            }
            val width = widget.width
            var distance = end - start - width
            // Reversed anchors (start past end) measure the gap the other way round, so the
            // distance stays the free room beside the widget.
            if (start > end) {
                distance = start - end - width
            }
            // Only a positive distance is rounded; a negative one truncates toward zero, so −5 at
            // bias 0.5 gives −2.
            val offset = (if (distance > 0) bias * distance + 0.5f else bias * distance).toInt()
            // As in centerVertically, reversed anchors place the widget back from start.
            val x1 = if (start > end) start - offset else start + offset
            // In the reversed case the second coordinate is x1 minus the width, so the widget
            // extends back from start.
            widget.setFinalHorizontal(x1, if (start > end) x1 - width else x1 + width)
            solveHorizontal(level + 1, widget, measurer, isUsingFlow)
        }

        // Sizes and places a MATCH_CONSTRAINT widget between its connected left and right targets,
        // then solves its dependents. Nothing happens when the space between margins is negative.
        // A gone widget keeps its current width, and any other one is sized by its default mode
        // and clamped.
        @JvmStatic
        fun solveHorizontalMatch(
            level: Int,
            layout: ConstraintWidget,
            measurer: Measurer,
            widget: ConstraintWidget,
            isUsingFlow: Boolean
        ) {
            val bias = widget.horizontalBiasPercent
            val left = widget.mLeft
            val start = left.margin + left.mTarget.finalValue
            val right = widget.mRight
            val end = right.mTarget.finalValue - right.margin
            if (end >= start) {
                var width = widget.width
                if (widget.visibility != VISIBILITY_GONE) {
                    val defaultWidth = widget.mMatchConstraintDefaultWidth
                    // Mode 2 takes the parent width (the layout itself if it is a container, else
                    // its parent) times the bias times 0.5; bias 0.5 and width 400 give 100.
                    if (defaultWidth == 2) {
                        val parentWidth = (if (layout !is ConstraintWidgetContainer) layout.mParent else layout).width
                        width = (widget.horizontalBiasPercent * 0.5f * parentWidth).toInt()
                    } else if (defaultWidth == 0) {
                        // Spread mode fills the space between margins; other modes keep the
                        // widget's current width before clamping.
                        width = end - start
                    }
                    // The minimum always applies, but the maximum only when positive, so a maximum
                    // of 0 means no cap.
                    width = max(widget.mMatchConstraintMinWidth, width)
                    val maxWidth = widget.mMatchConstraintMaxWidth
                    if (maxWidth > 0) {
                        width = min(maxWidth, width)
                    }
                }
                // Example: start 10, end 90, width 80, any bias: 10 + (0 + 0.5) truncated to 10,
                // so the widget spans 10 to 90.
                val x1 = start + (bias * (end - start - width) + 0.5f).toInt()
                widget.setFinalHorizontal(x1, width + x1)
                solveHorizontal(level + 1, widget, measurer, isUsingFlow)
            }
        }

        // Vertical twin of `centerHorizontally`, using the vertical bias, top and bottom targets
        // and height. Example: targets 0 and 200, margins 0, height 50, bias 0.3 give offset 45
        // and span 45 to 95.
        @JvmStatic
        fun centerVertically(level: Int, widget: ConstraintWidget, measurer: Measurer) {
            var bias = widget.verticalBiasPercent
            val top = widget.mTop
            var start = top.mTarget.finalValue
            val bottom = widget.mBottom
            var end = bottom.mTarget.finalValue
            val startWithMargin = top.margin + start
            val endWithMargin = end - bottom.margin
            if (start == end) {
                bias = 0.5f
            } else {
                start = startWithMargin
                end = endWithMargin
            }
            val height = widget.height
            var distance = end - start - height
            if (start > end) {
                distance = start - end - height
            }
            val offset = (if (distance > 0) bias * distance + 0.5f else bias * distance).toInt()
            // Normal order puts the widget `offset` below start; reversed order places it upward
            // from start, with y2 above y1.
            var y1 = start + offset
            var y2 = y1 + height
            if (start > end) {
                y1 = start - offset
                y2 = y1 - height
            }
            widget.setFinalVertical(y1, y2)
            solveVertical(level + 1, widget, measurer)
        }

        // Vertical twin of `solveHorizontalMatch`. Mode 2 scales the relevant parent height by the
        // bias and 0.5, mode 0 fills the gap, and the height is clamped by the minimum and a
        // positive maximum. Nothing is placed when bottom lies above top after margins.
        @JvmStatic
        fun solveVerticalMatch(level: Int, layout: ConstraintWidget, measurer: Measurer, widget: ConstraintWidget) {
            val bias = widget.verticalBiasPercent
            val top = widget.mTop
            val start = top.margin + top.mTarget.finalValue
            val bottom = widget.mBottom
            val end = bottom.mTarget.finalValue - bottom.margin
            if (end >= start) {
                var height = widget.height
                if (widget.visibility != VISIBILITY_GONE) {
                    val defaultHeight = widget.mMatchConstraintDefaultHeight
                    if (defaultHeight == 2) {
                        height = (bias * 0.5f * (if (layout !is ConstraintWidgetContainer) layout.mParent else layout).height).toInt()
                    } else if (defaultHeight == 0) {
                        height = end - start
                    }
                    height = max(widget.mMatchConstraintMinHeight, height)
                    val maxHeight = widget.mMatchConstraintMaxHeight
                    if (maxHeight > 0) {
                        height = min(maxHeight, height)
                    }
                }
                val y1 = start + (bias * (end - start - height) + 0.5f).toInt()
                widget.setFinalVertical(y1, height + y1)
                solveVertical(level + 1, widget, measurer)
            }
        }

        // Vertical counterpart of `solveHorizontal`, walking top, then bottom, then baseline
        // dependents. Placed widgets recurse at `level + 1`, and the done flag at the end stops
        // repeat passes.
        @JvmStatic
        fun solveVertical(level: Int, layout: ConstraintWidget, measurer: Measurer) {
            if (layout.isVerticalSolvingPassDone()) {
                return
            }
            if (layout !is ConstraintWidgetContainer && layout.isMeasureRequested() && canMeasure(layout)) {
                ConstraintWidgetContainer.measure(0, layout, measurer, Measure(), Measure.SELF_DIMENSIONS)
            }
            val top = layout.getAnchor(AnchorType.TOP)
            val bottom = layout.getAnchor(AnchorType.BOTTOM)
            val topValue = top.finalValue
            val bottomValue = bottom.finalValue
            val topDependents = top.dependents
            // Only once the top anchor is final can the widgets attached to it be placed from
            // `topValue`.
            if (topDependents != null && top.hasFinalValue()) {
                for (first in topDependents) {
                    val widget = first.mOwner
                    val nextLevel = level + 1
                    val widgetCanMeasure = canMeasure(widget)
                    if (widget.isMeasureRequested() && widgetCanMeasure) {
                        ConstraintWidgetContainer.measure(0, widget, measurer, Measure(), Measure.SELF_DIMENSIONS)
                    }
                    val widgetTop = widget.mTop
                    val widgetBottom = widget.mBottom
                    val bothConnected =
                        (first === widgetTop && widgetBottom.mTarget != null && widgetBottom.mTarget.hasFinalValue())
                                || (first === widgetBottom && widgetTop.mTarget != null && widgetTop.mTarget.hasFinalValue())
                    val behaviour = widget.mListDimensionBehaviors[1]
                    // An unmeasurable stretched widget is either handed to `solveVerticalMatch`
                    // under the same conditions as the horizontal case or skipped; it is never
                    // placed by the one-side rules below.
                    if (behaviour == DIMENSION_MATCH_CONSTRAINT && !widgetCanMeasure) {
                        if (behaviour == DIMENSION_MATCH_CONSTRAINT && widget.mMatchConstraintMaxHeight >= 0
                            && widget.mMatchConstraintMinHeight >= 0
                            && (widget.visibility == VISIBILITY_GONE
                                    || widget.mMatchConstraintDefaultHeight == 0 && widget.mDimensionRatio == 0f)
                            && !widget.isInVerticalChain() && !widget.isInVirtualLayout() && bothConnected
                            && !widget.isInVerticalChain()
                        ) {
                            solveVerticalMatch(nextLevel, layout, measurer, widget)
                        }
                        continue
                    }
                    if (widget.isMeasureRequested()) {
                        continue
                    }
                    if (first === widgetTop && widgetBottom.mTarget == null) {
                        // Example: `topValue` 40, margin 12, height 30 gives 52 to 82.
                        val y1 = widgetTop.margin + topValue
                        widget.setFinalVertical(y1, widget.height + y1)
                    } else {
                        if (first !== widgetBottom || widgetTop.mTarget != null) {
                            if (bothConnected && !widget.isInVerticalChain()) {
                                centerVertically(nextLevel, widget, measurer)
                            }
                            continue
                        }
                        // The widget's bottom hangs on this top anchor, so 40 − 12 = 28 is its
                        // bottom and 28 minus the height its top.
                        val y2 = topValue - widgetBottom.margin
                        widget.setFinalVertical(y2 - widget.height, y2)
                    }
                    solveVertical(nextLevel, widget, measurer)
                }
            }
            // Guidelines skip the bottom and baseline passes and the done flag, as in the
            // horizontal solver.
            if (layout is Guideline) {
                return
            }
            val bottomDependents = bottom.dependents
            if (bottomDependents != null && bottom.hasFinalValue()) {
                for (first in bottomDependents) {
                    val widget = first.mOwner
                    val nextLevel = level + 1
                    val widgetCanMeasure = canMeasure(widget)
                    if (widget.isMeasureRequested() && widgetCanMeasure) {
                        ConstraintWidgetContainer.measure(0, widget, measurer, Measure(), Measure.SELF_DIMENSIONS)
                    }
                    val widgetTop = widget.mTop
                    val widgetBottom = widget.mBottom
                    val bothConnected =
                        (first === widgetTop && widgetBottom.mTarget != null && widgetBottom.mTarget.hasFinalValue())
                                || (first === widgetBottom && widgetTop.mTarget != null && widgetTop.mTarget.hasFinalValue())
                    val behaviour = widget.mListDimensionBehaviors[1]
                    if (behaviour == DIMENSION_MATCH_CONSTRAINT && !widgetCanMeasure) {
                        if (behaviour == DIMENSION_MATCH_CONSTRAINT && widget.mMatchConstraintMaxHeight >= 0
                            && widget.mMatchConstraintMinHeight >= 0
                            && (widget.visibility == VISIBILITY_GONE
                                    || widget.mMatchConstraintDefaultHeight == 0 && widget.mDimensionRatio == 0f)
                            && (!widget.isInVerticalChain() && !widget.isInVirtualLayout() && bothConnected
                                    && !widget.isInVerticalChain())
                        ) {
                            solveVerticalMatch(nextLevel, layout, measurer, widget)
                        }
                        continue
                    }
                    if (widget.isMeasureRequested()) {
                        continue
                    }
                    if (first === widgetTop && widgetBottom.mTarget == null) {
                        // Example: `bottomValue` 500 and margin 10 put the top at 510.
                        val y1 = widgetTop.margin + bottomValue
                        widget.setFinalVertical(y1, widget.height + y1)
                    } else {
                        if (first !== widgetBottom || widgetTop.mTarget != null) {
                            if (bothConnected && !widget.isInVerticalChain()) {
                                centerVertically(nextLevel, widget, measurer)
                            }
                            continue
                        }
                        // Its bottom sits the margin above this bottom anchor, so 500 − 10 = 490.
                        val y2 = bottomValue - widgetBottom.margin
                        widget.setFinalVertical(y2 - widget.height, y2)
                    }
                    solveVertical(nextLevel, widget, measurer)
                }
            }
            // Baseline dependents are placed only after the top and bottom passes, and only when
            // this widget's baseline is final.
            val baseline = layout.getAnchor(AnchorType.BASELINE)
            val baselineDependents = baseline.dependents
            if (baselineDependents != null && baseline.hasFinalValue()) {
                val baselineValue = baseline.finalValue
                for (first in baselineDependents) {
                    val widget = first.mOwner
                    val nextLevel = level + 1
                    val widgetCanMeasure = canMeasure(widget)
                    if (widget.isMeasureRequested() && widgetCanMeasure) {
                        ConstraintWidgetContainer.measure(0, widget, measurer, Measure(), Measure.SELF_DIMENSIONS)
                    }
                    // Stretched widgets that can't be measured, and widgets with a pending
                    // measure, are skipped because their vertical extent is not settled.
                    if (widget.mListDimensionBehaviors[1] == DIMENSION_MATCH_CONSTRAINT && !widgetCanMeasure
                        || widget.isMeasureRequested()
                    ) {
                        continue
                    }
                    // Only a dependent whose own baseline anchor made the connection is aligned,
                    // at the baseline value plus its margin.
                    if (first === widget.mBaseline) {
                        widget.setFinalBaseline(first.margin + baselineValue)
                        solveVertical(nextLevel, widget, measurer)
                    }
                }
            }
            layout.markVerticalSolvingPassDone()
        }

        // Wraps a supplier so its value is computed once. A supplier that is already memoizing is
        // returned as is, so calling this twice adds no second wrapper. The wrapper type depends
        // on whether the supplier is `Serializable`.
        @JvmStatic
        fun memoize(supplier: Supplier): Supplier {
            if (supplier !is NonSerializableMemoizingSupplier && supplier !is MemoizingSupplier) {
                return if (supplier is Serializable) MemoizingSupplier(supplier) else NonSerializableMemoizingSupplier(supplier)
            }
            return supplier
        }

        /**
         * @return Package name for a browser supporting Custom Tabs (or null).
         */
        @JvmStatic
        fun getCustomTabsPackage(context: Context): String? {
            // Only a non-null result counts as cached; when no package was found the lookup runs
            // again on every call.
            if (cachedBrowserPackage != null) return cachedBrowserPackage

            val pm = context.packageManager
            // Any app that can open a plain web address is a candidate; the default handler is
            // read separately for the preference step below.
            val browserIntent = Intent(Intent.ACTION_VIEW, URL_TABS.toUri())

            // Get default VIEW intent handler
            val defaultResolveInfo: ResolveInfo? = pm.resolveActivity(browserIntent, 0)
            val defaultViewHandlerPackageName = defaultResolveInfo?.activityInfo?.packageName

            // Get all apps that can handle VIEW intents.
            val resolvedActivityList = pm.queryIntentActivities(browserIntent, 0)
            // A VIEW handler counts only if its own package also resolves the Custom Tabs service
            // action.
            val packagesSupportingCustomTabs = resolvedActivityList.mapNotNull { info ->
                val serviceIntent = Intent().apply {
                    action = "android.support.customtabs.action.CustomTabsService"
                    setPackage(info.activityInfo.packageName)
                }
                // Check if this package also resolves the Custom Tabs service.
                if (pm.resolveService(serviceIntent, 0) != null) info.activityInfo.packageName
                else null
            }

            // Checks run in order: none, exactly one, then the default handler if it is a real
            // browser that supports the service, then fixed package names.
            return when {
                // No browser supports Custom Tabs.
                packagesSupportingCustomTabs.isEmpty() -> {
                    cachedBrowserPackage = null
                    cachedBrowserPackage
                }
                // Only one browser supports Custom Tabs.
                packagesSupportingCustomTabs.size == 1 -> {
                    // A single supporting package is chosen even if it is not the default handler.
                    cachedBrowserPackage = packagesSupportingCustomTabs[0]
                    cachedBrowserPackage
                }
                // If we have a default browser that supports Custom Tabs, use it.
                !defaultViewHandlerPackageName.isNullOrEmpty() &&
                        !isSpecializedHandler(pm) &&
                        packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName) -> {
                    // The default handler is trusted only when it is not a specialized app for
                    // such links, so a non-browser default can't take over.
                    cachedBrowserPackage = defaultViewHandlerPackageName
                    cachedBrowserPackage
                }
                // If several browsers support Custom Tabs, return a specific order of preference.
                packagesSupportingCustomTabs.contains("com.android.chrome") -> {
                    // When several packages support the service and no default applies, the listed
                    // package names are tried in order and the first one present wins.
                    cachedBrowserPackage = "com.android.chrome"
                    cachedBrowserPackage
                }
                packagesSupportingCustomTabs.contains("com.chrome.beta") -> {
                    cachedBrowserPackage = "com.chrome.beta"
                    cachedBrowserPackage
                }
                packagesSupportingCustomTabs.contains("com.chrome.dev") -> {
                    cachedBrowserPackage = "com.chrome.dev"
                    cachedBrowserPackage
                }
                packagesSupportingCustomTabs.contains("com.google.android.apps.chrome") -> {
                    cachedBrowserPackage = "com.google.android.apps.chrome"
                    cachedBrowserPackage
                }
                else -> {
                    // Reached only when the cache was null on entry, so this returns null and
                    // leaves nothing cached.
                    cachedBrowserPackage
                }
            }
        }

        /**
         * @return Whether the Intent resolves to an app specialized for handling it (e.g. a 3P
         * Twitter app or Camera app) other than a browser.
         */
        private fun isSpecializedHandler(pm: PackageManager): Boolean {
            // Package manager queries can throw a `RuntimeException`; that case is logged and
            // reported as not specialized.
            try {
                // Get all apps that can handle VIEW intents, with their resolved filters.
                val resolvedActivityList = pm.queryIntentActivities(
                    Intent(Intent.ACTION_VIEW, URL_TABS.toUri()),
                    PackageManager.GET_RESOLVED_FILTER
                )
                for (info in resolvedActivityList) {
                    info.filter?.also {
                        // A filter without data authorities or without paths is a generic handler,
                        // so it is passed over. `return@also` leaves only the lambda, and the loop
                        // goes on.
                        if (it.countDataAuthorities() == 0 || it.countDataPaths() == 0) return@also
                        if (info.activityInfo == null) return@also

                        // The first handler whose filter names both authorities and paths makes
                        // the answer true.
                        return true
                    }
                }
            } catch (e: RuntimeException) {
                // Only a fixed message is logged, without the exception, and the method falls
                // through to false.
                Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
            }
            return false
        }
    }
}

// androidx.concurrent's AbstractResolvableFuture and its private listener / waiter nodes, as the
// AtomicHelper members above name them.
typealias ResolvableFuture = androidx.concurrent.futures.AbstractResolvableFuture<*>
/**
 * Aliased to `Any`, so the abstract members that use these names accept any object.
 */
typealias FutureListener = Any
typealias FutureWaiter = Any

// Settings values under the names the support e-mail uses.
private fun Prefs.getStorageFolder(external: Boolean = false): File = getStorageFolder(false, external)
/**
 * The `external` flag chooses the external folder; the first argument is always false here.
 */
private val Prefs.videoSize get() = selectVideoSize()
/**
 * The delegate's `getValue` is called by hand with the property metadata at index 17, so the index
 * must match that delegate's property.
 */
private val Prefs.videoBitrate get() = prefVideoBitrate.getValue(this, Prefs.properties[17])
private val Prefs.audioRecording get() = isAudioRecording
/**
 * Audio bitrate and sample rate read their delegates the same way, at indexes 26 and 27.
 */
private val Prefs.audioBitrate get() = prefAudioBitrate.getValue(this, Prefs.properties[26])
private val Prefs.audioSampleRate get() = prefAudioSamplingRate.getValue(this, Prefs.properties[27])
/**
 * The autostart flag reads its delegate with the metadata at index 31.
 */
private val Prefs.recordOnStart get() = prefRulesAutoStart.getValue(this, Prefs.properties[31])
/**
 * The focal-length entry in the e-mail reports `validateOpticalZoom()`.
 */
private val Prefs.focalLength get() = validateOpticalZoom()
/**
 * Read as a property so the report can print it inline.
 */
private val Prefs.hasFlashButton get() = hasFlashButton()

// Camera queries under the names the support e-mail uses.
private fun CameraHelper.getVideoSizes(context: Context, cameraId: String) = getRecordSizes(context, cameraId, false)
/**
 * Every characteristics lookup in the report goes through `getCharacteristics` with a String
 * camera id.
 */
private fun CameraHelper.getCameraCharacteristics(context: Context, cameraId: String) = getCharacteristics(context, cameraId)
/**
 * May be null or empty; the report prints the line only when it has entries.
 */
private val CameraHelper.notExposedCameraIds get() = extraCameraIds
