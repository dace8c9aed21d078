/*
 * Drives a camera through the camera2 API on top of CameraController. openCamera resolves the
 * stored camera id, possibly to a logical camera that contains it, and hands deviceCallback to
 * CameraManager. createCaptureSession and releaseSessionResources start and stop the repeating
 * request on captureSession. The apply* helpers write one group of capture settings into a primary
 * builder and mirror them into an optional second builder, reporting whether anything was written.
 * The companion object takes a still through imageReader inside a suspended coroutine and saves it
 * as a rotated JPEG. Most entry points share lock, sessionActive and cameraHandler with the base
 * class, and captureImage returns null unless all of them are ready.
 */
package app.camera

import android.annotation.TargetApi
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import app.settings.AppSettings
import app.ui.helpers.RecorderServiceLauncher
import app.ui.helpers.ScanCompletedListener
import mode.DayNightMode
import recording.videoDaynightMode
import camera.CameraHelper
import app.common.AppUtils
import com.quadelix.backgroundvideorecorder.R
import recording.VideoRecorder
import logging.AppLogger
import tasks.RetryTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds the camera2 request builders, the still-image reader and the live session. All of them are
 * read under lock by captureImage and applyDayNightMode.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class CameraController2 internal constructor(
    context: Context,
    handler: Handler,
    prefsManager: AppSettings
) : CameraController(context, handler, prefsManager) {
    /**
     * Builder for the repeating request used while not recording. applyDayNightMode hands it to
     * the task it posts.
     */
    @JvmField
    var previewBuilder: CaptureRequest.Builder? = null
    /**
     * Builder for the repeating request used while VideoRecorder reports recording, chosen in
     * createCaptureSession.
     */
    @JvmField
    var videoBuilder: CaptureRequest.Builder? = null
    /**
     * Still-capture target. captureImage drains it and adds its surface to the still request.
     */
    @JvmField
    var imageReader: ImageReader? = null
    /**
     * Null after releaseSessionResources. Calls made through ?. on it do nothing until a session
     * is set again.
     */
    @JvmField
    var captureSession: CameraCaptureSession? = null
    /**
     * Last retry task posted to mainHandler after openCamera threw.
     */
    @JvmField
    var retryTask: RetryTask? = null

    /**
     * Built once per controller and passed to CameraManager.openCamera on every API branch.
     */
    val deviceCallback = DeviceStateCallback(this, prefsManager, context)

    /**
     * Reports whether a CameraDevice is currently held in cameraDevice.
     */
    override fun canStart(): Boolean {
        return cameraDevice != null
    }

    /**
     * The cameraOpening flag makes a second call return at once while an open is in progress.
     * Under lock the method registers the recorder observer, clears the stop and disconnect flags,
     * and returns if a device is already held. Otherwise it starts the background threads and
     * opens the camera. A lock timeout reports an error and closes the camera. An exception
     * schedules a retry.
     */
    override fun openCamera(retry: Boolean) {
        if (cameraOpening.get())
            return
        cameraOpening.set(true)

        synchronized(lock) {
            recorder?.delegate?.recordingStateView?.observeForever(recorderObserver)

            stopInProgress.set(false)
            disconnected.set(false)
            // Stops availability notifications while this open proceeds.
            CameraHelper.getCameraManager(context)
                .unregisterAvailabilityCallback(availabilityCallback)

            if (cameraDevice != null)
                return

            startBackgroundThreads()

            val cameraManager =
                context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

            try {
                var cameraId = prefs.getCameraIdx()
                // Waits at most 3000 ms for cameraOpenLock. On timeout the else branch gives up
                // instead of opening.
                if (cameraOpenLock.tryAcquire(3000, TimeUnit.MILLISECONDS)) {
                    // From API 28 the overload is called with backgroundHandler, asserted
                    // non-null, as its second argument. Earlier levels pass deviceCallback and
                    // then cameraHandler.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // If the chosen id is a physical camera, open the logical camera that contains it
                        if (CameraHelper.isApi28) {
                            val cameraIdList = CameraHelper.cameraIdList ?: emptyList()
                            // Example: the stored id is "3", the id list holds only "0" and "1",
                            // and camera "0" lists "3" among its physical ids. Then "0" is opened.
                            // Only the first match is used. With no match the stored id is passed
                            // unchanged.
                            if (!cameraIdList.contains(cameraId)) {
                                for (id in cameraIdList) {
                                    if (CameraHelper.getCharacteristics(context, id).physicalCameraIds.contains(
                                            cameraId
                                        )
                                    ) {
                                        cameraId = id
                                        break
                                    }
                                }
                            }
                        }
                        cameraManager.openCamera(
                            cameraId,
                            backgroundHandler!!,
                            deviceCallback
                        )
                    } else cameraManager.openCamera(
                        cameraId,
                        deviceCallback,
                        cameraHandler
                    )

                    // Reached only when openCamera returned without throwing, so the retry counter
                    // starts again from zero.
                    retryCount = 0
                } else {
                    AppLogger.log("Camera onError openCamera tryAcquire")
                    reportError("Tried acquiring timeout")
                    // Cleared before closeCamera so that a later openCamera is not rejected by the
                    // re-entry check.
                    cameraOpening.set(false)
                    closeCamera()
                }
            } catch (cause: Exception) {
                // Hands the cause and the caller's retry flag to RetryTask and posts it to the
                // main thread after 1500 ms.
                retryTask = RetryTask(3, this, cause, retry)
                mainHandler.postDelayed(retryTask!!, 1500)
            }
        }
    }

    /**
     * Stops the repeating request, aborts queued captures, then closes the session. Each stage has
     * its own try, so a failure while stopping still lets close run.
     */
    override fun releaseSessionResources() {
        try {
            //Causes pending capture requests to stop
            captureSession?.stopRepeating()
            captureSession?.abortCaptures()
        } catch (cause: Exception) {
            cause.printStackTrace()
        }

        try {
            captureSession?.close()
        } catch (cause: Exception) {
            cause.printStackTrace()
        }

        // Cleared even if close threw, so later calls see no session.
        captureSession = null
    }

    /**
     * Creates no session. It only resubmits a repeating request on the existing captureSession:
     * videoBuilder while a recorder exists and is recording, otherwise previewBuilder. Nothing
     * happens when the chosen builder or the session is null.
     */
    @Throws(CameraAccessException::class)
    override fun createCaptureSession() {
        val builder =
            if (recorder != null && VideoRecorder.isRecording())
                videoBuilder
            else
                previewBuilder

        if (builder != null) {
            captureSession?.setRepeatingRequest(
                builder.build(),
                null,
                cameraHandler
            )
        }
    }

    /**
     * Does nothing unless the session is active. Under lock it may advance the stored mode,
     * publishes the resulting day or night state, and posts a task carrying previewBuilder to the
     * camera handler.
     */
    override fun applyDayNightMode(cycleMode: Boolean) {
        if (!sessionActive.get()) {
            return
        }

        synchronized(lock) {
            if (previewBuilder != null && cameraHandler != null) {
                // While sessionActive is false, captureImage returns null and later calls here
                // return early.
                sessionActive.set(false)
            }

            // Taken together, the three branches cycle DAY to NIGHT to AUTO_DAY_NIGHT and back to
            // DAY. Any other stored ordinal leaves the mode unchanged.
            if (cycleMode) {
                // Switches on the ordinal of the stored mode. DAY and AUTO_DAY_NIGHT cancel any
                // scheduled switch and force NIGHT or DAY. NIGHT stores AUTO_DAY_NIGHT and schedules
                // the next switch.
                when (prefs.getDayNightMode().ordinal) {
                    DayNightMode.DAY.ordinal -> {
                        scheduledJob?.cancel()
                        scheduledJob = null
                        prefs.videoDaynightMode = DayNightMode.NIGHT.ordinal
                    }
                    DayNightMode.NIGHT.ordinal -> {
                        prefs.videoDaynightMode = DayNightMode.AUTO_DAY_NIGHT.ordinal
                        scheduleDayNightSwitch()
                    }
                    DayNightMode.AUTO_DAY_NIGHT.ordinal -> {
                        scheduledJob?.cancel()
                        scheduledJob = null
                        prefs.videoDaynightMode = DayNightMode.DAY.ordinal
                    }
                }
            }

            // Read once so that publishDayNightMode and the task posted to the camera handler both
            // see the same day or night value.
            val isNight = isNight
            publishDayNightMode(isNight)

            previewBuilder?.let { builder ->
                val handler = cameraHandler
                if (handler != null) {
                    // The posted RetryTask receives the preview builder and the night flag read
                    // above. When cameraHandler is null, nothing is posted.
                    handler.post(RetryTask(2, this, builder, isNight))
                }
            }
        }
    }

    /**
     * Follows the pattern shared by the apply* helpers. Only the primary builder's current value
     * is compared; the second builder is overwritten whenever the primary changes, and is
     * otherwise left alone. AUTO also requests an autofocus trigger start. OFF sets the lens to
     * the camera's hyperfocal distance. Other AF modes write only the mode.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun applyAutoFocus(
        builder: CaptureRequest.Builder,
        secondBuilder: CaptureRequest.Builder?,
        lockFocus: Boolean
    ): Boolean {
        val afMode = prefs.validateFocus(lockFocus)
        var changed = false
        val currentAfMode = builder[CaptureRequest.CONTROL_AF_MODE]

        if (currentAfMode == null || afMode != currentAfMode) {
            builder[CaptureRequest.CONTROL_AF_MODE] = afMode
            secondBuilder?.set(CaptureRequest.CONTROL_AF_MODE, afMode)
            changed = true
        }

        if (CameraMetadata.CONTROL_AF_MODE_AUTO == afMode) {
            // The trigger is written only when it is not already START, so repeated calls do not
            // report a change.
            val afTrigger = builder[CaptureRequest.CONTROL_AF_TRIGGER]
            if (afTrigger == null || CameraMetadata.CONTROL_AF_TRIGGER_START != afTrigger) {
                builder[CaptureRequest.CONTROL_AF_TRIGGER] = CameraMetadata.CONTROL_AF_TRIGGER_START
                secondBuilder?.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_START
                )
                changed = true
            }
        } else if (CameraMetadata.CONTROL_AF_MODE_OFF == afMode) {
            val characteristics = CameraHelper.getCharacteristics(
                context, prefs.getCameraIdx()
            )
            // When the camera reports no hyperfocal distance, the focus distance is left untouched
            // and only the mode change counts.
            val hyperfocalDistance = characteristics.get(
                CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE
            )
            if (null != hyperfocalDistance && hyperfocalDistance != builder[CaptureRequest.LENS_FOCUS_DISTANCE]) {
                changed = true

                builder[CaptureRequest.LENS_FOCUS_DISTANCE] = hyperfocalDistance
                secondBuilder?.set(CaptureRequest.LENS_FOCUS_DISTANCE, hyperfocalDistance)
            }
        }

        return changed
    }

    /**
     * Example: the builder holds 0 and prefs yields 2. Both builders get 2 and the result is true.
     * A second call with 2 returns false.
     */
    fun applyExposure(
        builder: CaptureRequest.Builder,
        secondBuilder: CaptureRequest.Builder?, lockExp: Boolean
    ): Boolean {
        var changed = false
        val exposure = prefs.validateExposure(lockExp)
        val currentExposure = builder[CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION]

        if (currentExposure == null || exposure != currentExposure) {
            changed = true

            builder[CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION] = exposure
            secondBuilder?.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposure)
        }

        return changed
    }

    /**
     * Applies only when the camera supports zoom and the zoom is not 1.0 or lockZoom is set.
     * Unlike the other helpers, it reports true whenever it writes, even if the value was already
     * there. The zoom is raised to the range's lower bound but not capped at the upper bound.
     */
    fun applyZoom(
        builder: CaptureRequest.Builder,
        secondBuilder: CaptureRequest.Builder?,
        lockZoom: Boolean
    ): Boolean {
        var changed = false
        val zoom = prefs.validateZoom()
        val cameraId = prefs.getCameraIdx()

        if (CameraHelper.isZoomSupported(context, cameraId) &&
            (zoom != 1.0f || lockZoom)
        ) {
            val range = CameraHelper.getZoomRange(context, cameraId)

            val z = if (zoom < range.lower) range.lower else zoom

            // From API 30, cameras listed in zoomRatioCameraIds get a direct ratio. All others get
            // a crop region computed from the active array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                CameraHelper.zoomRatioCameraIds.contains(cameraId)
            ) {
                builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, z)
                secondBuilder?.set(CaptureRequest.CONTROL_ZOOM_RATIO, z)
                changed = true
            } else {
                val arrayCameraId = prefs.getCameraIdx()
                val arraySize = CameraHelper.getActiveArraySize(
                        context,
                        arrayCameraId,
                        CameraHelper.getCharacteristics(
                            context,
                            arrayCameraId
                        )
                    )
                // If no active array size is available, nothing is written and the result stays
                // false.
                if (arraySize != null) {
                    changed = true

                    val centerX = arraySize.width() / 2
                    val centerY = arraySize.height() / 2
                    // Example: a 4000x3000 array with z = 2 gives centre (2000, 1500) and
                    // half-sizes (1000, 750). The crop is then (1000, 750, 3000, 2250), a central
                    // region half as wide and half as high.
                    val deltaX = (arraySize.width() * 0.5f / z).toInt()
                    val deltaY = (arraySize.height() * 0.5f / z).toInt()
                    val finalCropRect = Rect(
                        centerX - deltaX, centerY - deltaY,
                        centerX + deltaX, centerY + deltaY
                    )
                    builder[CaptureRequest.SCALER_CROP_REGION] = finalCropRect
                    secondBuilder?.set(CaptureRequest.SCALER_CROP_REGION, finalCropRect)
                }
            }
        }

        return changed
    }

    /**
     * A missing CONTROL_AVAILABLE_MODES entry counts as an empty list, so the method returns false
     * without writing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun applyControlModeAuto(
        builder: CaptureRequest.Builder,
        secondBuilder: CaptureRequest.Builder?
    ): Boolean {
        val controlModes =
            CameraHelper.getCharacteristics(context, prefs.getCameraIdx()).get(
                CameraCharacteristics.CONTROL_AVAILABLE_MODES
            )

        if ((controlModes ?: IntArray(0)).contains(CaptureRequest.CONTROL_MODE_AUTO)) {
            val currentMode = builder[CaptureRequest.CONTROL_MODE]
            if (currentMode == null || currentMode != CaptureRequest.CONTROL_MODE_AUTO) {
                builder[CaptureRequest.CONTROL_MODE] = CaptureRequest.CONTROL_MODE_AUTO
                secondBuilder?.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
                return true
            }
        }

        return false
    }

    /**
     * Writes the scene mode from prefs, then sets CONTROL_MODE to match it. DISABLED and
     * FACE_PRIORITY get AUTO. NIGHT and HDR get USE_SCENE_MODE when the camera lists it, and AUTO
     * otherwise. Other scene values leave CONTROL_MODE as it is.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun applySceneMode(
        builder: CaptureRequest.Builder,
        secondBuilder: CaptureRequest.Builder?, lockExposure: Boolean
    ): Boolean {
        var changed = false
        val scene = prefs.validateSceneMode(lockExposure)
        val currentSceneMode = builder[CaptureRequest.CONTROL_SCENE_MODE]

        if (currentSceneMode == null || currentSceneMode != scene) {
            changed = true

            builder[CaptureRequest.CONTROL_SCENE_MODE] = scene
            secondBuilder?.set(CaptureRequest.CONTROL_SCENE_MODE, scene)
        }

        when (scene) {
            CameraMetadata.CONTROL_SCENE_MODE_DISABLED, CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY -> {
                // Kotlin's or does not short-circuit, so applyControlModeAuto runs even when the
                // scene already changed.
                changed = changed or applyControlModeAuto(builder, secondBuilder)
            }
            CameraMetadata.CONTROL_SCENE_MODE_NIGHT, CameraMetadata.CONTROL_SCENE_MODE_HDR -> {
                val controlModes =
                    CameraHelper.getCharacteristics(context, prefs.getCameraIdx()).get(
                        CameraCharacteristics.CONTROL_AVAILABLE_MODES
                    )

                // Scene modes only take effect when the control mode uses them
                if ((controlModes ?: IntArray(0)).contains(CaptureRequest.CONTROL_MODE_USE_SCENE_MODE)) {
                    val currentMode = builder[CaptureRequest.CONTROL_MODE]
                    if (currentMode == null || currentMode != CaptureRequest.CONTROL_MODE_USE_SCENE_MODE) {
                        builder[CaptureRequest.CONTROL_MODE] =
                            CaptureRequest.CONTROL_MODE_USE_SCENE_MODE
                        secondBuilder?.set(
                            CaptureRequest.CONTROL_MODE,
                            CaptureRequest.CONTROL_MODE_USE_SCENE_MODE
                        )
                        changed = true
                    }
                } else {
                    changed = changed or applyControlModeAuto(builder, secondBuilder)
                }
            }
        }

        return changed
    }

    /**
     * Unlike the other helpers, this needs a non-null second builder and returns nothing. A focal
     * length of 1.0 is treated as "leave unset", and cameras with a single focal length are
     * skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun applyFocalLength(
        builder: CaptureRequest.Builder,
        secondBuilder: CaptureRequest.Builder
    ) {
        val cameraId = prefs.getCameraIdx()
        if (CameraHelper.hasMultipleFocalLengths(context, cameraId)) {
            val focal = prefs.validateOpticalZoom()
            if (focal != 1.0f) {
                builder[CaptureRequest.LENS_FOCAL_LENGTH] = focal
                secondBuilder.set(CaptureRequest.LENS_FOCAL_LENGTH, focal)
            }
        }
    }

    companion object {
        /**
         * Night turns the flash on continuously as a torch; day turns it off. An exception from
         * the builder is printed and swallowed.
         */
        @JvmStatic
        fun setFlashMode(builder: CaptureRequest.Builder, isNight: Boolean) {
            try {
                builder[CaptureRequest.FLASH_MODE] =
                    if (isNight) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Copies plane 0 of the image and decodes it with BitmapFactory. It then rotates or
         * mirrors the bitmap according to the sensor rotation and lens facing, and writes it as a
         * JPEG at quality 90. From API 29 the JPEG goes to MediaStore; earlier levels write a file
         * and scan it. The file name is the timestamp pattern.
         */
        fun savePhoto(controller: CameraController2, result: CombinedCaptureResult) {
            val data: ByteArray?
            val buffer = result.image.planes[0].buffer
            data = ByteArray(buffer.remaining())
            buffer[data]

            val prefs = controller.prefs
            val cameraId = prefs.getCameraIdx()
            val orientation = prefs.getVideoOrientation()
            val folder = prefs.getStorageFolder(true, true)

            val context = controller.context
            val contentResolver = context.contentResolver
            val fileDate = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
                .format(Date())
            val frontFacing = CameraHelper.isFrontFacing(context, cameraId)
            val rotation = CameraHelper.getCameraRotation(
                RecorderServiceLauncher.getLayoutMode(context, orientation),
                context, cameraId, true
            )
            // Maps rotation and facing to a transform code. 1 and 0 mean no transform.
            val mirror = when (rotation) {
                0 -> if (frontFacing) 2 else 1
                90 -> if (frontFacing) 5 else 6
                180 -> if (frontFacing) 4 else 3
                270 -> if (frontFacing) 7 else 8
                else -> 0
            }

            var fileUri: Uri? = null

            val options = BitmapFactory.Options()
            options.inMutable = true

            var bmp = BitmapFactory.decodeByteArray(data, 0, data.size, options)
            val matrix = Matrix()
            when (mirror) {
                2 -> {
                    // Mirror front camera horizontally
                    matrix.setScale(-1f, 1f)
                }
                3 -> matrix.setRotate(180f)
                4 -> {
                    // Rotate 180 and mirror front camera
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }
                5 -> {
                    // Rotate 90 and mirror front camera
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                6 -> matrix.setRotate(90f)
                7 -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }
                8 -> matrix.setRotate(-90f)
            }

            // Codes 0 and 1 leave the matrix as identity, so the bitmap is not copied.
            if (!matrix.isIdentity) {
                val rotatedBitmap = Bitmap.createBitmap(
                    bmp,
                    0,
                    0,
                    bmp.width,
                    bmp.height,
                    matrix,
                    true
                )
                bmp = rotatedBitmap
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.TITLE, fileDate)
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileDate)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, the units
                    // MediaStore uses for those columns.
                    contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                    contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + File.separator + "BackgroundVideoRecorder" + File.separator + "Photos"
                    )
                    // The row is marked pending until the bytes are written; the update after the
                    // write clears the flag.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

                    // Picks the first external volume whose name appears in the lowercased storage
                    // folder path. With no match, the primary external volume is used.
                    val chosenStorageVolume = MediaStore.getExternalVolumeNames(context).firstOrNull { storageVolumeName ->
                        folder.absolutePath.lowercase(Locale.ENGLISH).contains(storageVolumeName, ignoreCase = false)
                    }

                    fileUri = contentResolver.insert(
                        MediaStore.Images.Media.getContentUri(chosenStorageVolume ?: MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        contentValues
                    )

                    if (fileUri != null) {
                        contentResolver.openOutputStream(fileUri).use { out ->
                            if (out == null) {
                                throw IOException("Failed to open output stream.")
                            }
                            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)
                        }

                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        // Clears IS_PENDING so the row becomes visible to other apps.
                        contentResolver.update(fileUri, contentValues, null, null)
                    } else {
                        throw IOException("Failed to create file.")
                    }
                } else {
                    // Before API 29 the JPEG is written directly into the storage folder, and the
                    // media scanner is asked to index it. A scan failure is only printed.
                    folder.mkdirs()
                    val file = File(folder, "$fileDate.jpg")
                    file.createNewFile()
                    FileOutputStream(file).use { fos ->
                        bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    }
                    val absolutePath = file.absolutePath
                    try {
                        MediaScannerConnection.scanFile(context, arrayOf(absolutePath), null, ScanCompletedListener(null))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                bmp.recycle()

                AppUtils.showToast(
                    1, 0, context,
                    context.getString(
                        R.string.ph_colon_2s,
                        context.getString(R.string.msg_photo_was_saved),
                        "$folder/$fileDate.jpg"
                    ),
                    Handler(Looper.getMainLooper())
                )
            } catch (e: Exception) {
                AppLogger.error(e, "Failed to save photo")
                // Removes the MediaStore row inserted before the failure, so no pending entry is
                // left behind.
                if (fileUri != null) {
                    contentResolver.delete(fileUri, null, null)
                }

                AppUtils.showToast(
                    1, 0, context,
                    context.getString(R.string.msg_photo_failed_to_take),
                    Handler(Looper.getMainLooper())
                )
                bmp.recycle()
            }
        }

        /**
         * Returns null at once if the session is inactive or the reader, session or either handler
         * is missing. Otherwise it discards stale images, routes new ones into a queue of three,
         * and issues one still-capture request aimed only at the reader. The coroutine stays
         * suspended until PhotoCaptureCallback, which receives the continuation, resumes it.
         */
        @Throws(CameraAccessException::class)
        suspend fun captureImage(controller: CameraController2, listener: () -> Any?): CombinedCaptureResult? =
            suspendCoroutine { cont ->
                synchronized(controller.lock) {
                    val reader = controller.imageReader
                    val session = controller.captureSession
                    val handler = controller.cameraHandler
                    val readerHandler = controller.imageReaderHandler

                    if (!controller.sessionActive.get() || reader == null || session == null ||
                        handler == null || readerHandler == null
                    ) {
                        cont.resume(null)
                    } else {
                        // remove all pending images
                        while (reader.acquireNextImage()?.also { it.close() } != null) {
                            // Intended empty block
                        }

                        // Frames delivered by ImageQueueListener on readerHandler are collected
                        // here and handed to PhotoCaptureCallback with the reader.
                        val images = ArrayBlockingQueue<Image>(3)
                        reader.setOnImageAvailableListener(
                            ImageQueueListener(images), readerHandler
                        )

                        val builder = session.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                        builder.addTarget(reader.surface)

                        session.capture(
                            builder.build(), PhotoCaptureCallback(
                                listener, cont,
                                readerHandler, controller, images, reader
                            ),
                            handler
                        )
                    }
                }
            }
    }
}
