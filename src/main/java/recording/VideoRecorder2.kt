/*
 * Records the camera's rendered frames into MP4 segments with MediaRecorder. Each segment goes
 * either to a file in the storage folder's Videos subfolder or, on Android 10 and later when that
 * folder cannot be written directly, to a pending MediaStore entry. startRecording checks
 * permissions, battery and free space under the camera controller's lock, has prepareRecorder
 * configure sources, output, encoders and the shared persistent input surface, then starts the
 * recorder and the elapsed timer; stopRecording stops it, publishes the output (into a Locked
 * folder when the lock flag is set) and can release the recorder. The pending file, URI and
 * descriptor are set during preparation and consumed either by stopRecording or by
 * cleanupPendingOutput after a failure. The recording flag and the cached rotation live in the
 * companion object, so every instance in the process shares them, while LiveData fields carry
 * recording, elapsed, status, size, locked and audio state to the UI.
 */
package recording

import android.Manifest
import android.app.AppOpsManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.StatFs
import android.os.Vibrator
import android.provider.MediaStore
import android.view.Surface
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.camera.CameraController
import app.dispatch.AppBroadcastReceiver
import logging.AppLogger
import app.media.AudioSourceHelper
import app.rec.ui.ActivityHolder
import app.rec.ui.closeDialogSafely
import app.settings.AppSettings
import app.status.RecordStatus
import app.storage.StorageUtils
import app.ui.helpers.RecorderServiceLauncher
import app.ui.helpers.PermissionManager
import app.ui.helpers.ScanCompletedListener
import app.ui.helpers.ToastRunnable
import app.ui.helpers.VoiceStatus
import comparators.KindComparator
import app.vibration.VibrationPatterns
import camera.CameraHelper
import com.quadelix.backgroundvideorecorder.R
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Constructing an instance hands a VideoRecorder built on it to the camera controller and
 * registers the battery receiver. close() undoes both, releases the recorder and surface, and
 * cancels the coroutine scope.
 */
class VideoRecorder2(
    private val cameraComponent : CameraController,
    private val prefsManager : AppSettings,
    private val context : Context,
    private val voiceStatus : VoiceStatus,
) : Closeable {

    /**
     * The encoder's persistent input surface, which the camera's GL renderer draws into.
     */
    @JvmField
    var inputSurface: Surface? = null

    /**
     * Private alias of inputSurface: reads and writes here go straight to the public field, so
     * outside code that sets inputSurface and this class see the same surface.
     */
    private var surface: Surface?
        get() = inputSurface
        set(value) {
            inputSurface = value
        }

    /**
     * A SupervisorJob keeps one failing child coroutine, such as the HEVC warm-up, from cancelling
     * the timer and the other jobs; close() cancels it, which ends all of them.
     */
    private val scope = SupervisorJob()
    /**
     * Launches that name no dispatcher run on the main thread, where the LiveData setters that use
     * value = are allowed.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(scope + Dispatchers.Main)

    /**
     * Set only after mediaRecorder.start() succeeds. stopRecording rejects user stops within 1500
     * ms of it, showLockedMessage uses a 30 s window from it, and requestStop derives
     * durationLimit from it.
     */
    var lastStartTime = 0L
        private set
    /**
     * Starts two hours (7,200,000 ms) in the past, so showLockedMessage's freshness test fails
     * until stopRecording has written a real finish time.
     */
    var lastFileTime = System.currentTimeMillis() - 7200000L
    /**
     * This field and lastOutputUri hold the last finished segment, by path or by MediaStore URI.
     * showLockedMessage takes and clears them to move that segment into the Locked folder as well.
     */
    var lastOutputFile: File? = null
    var lastOutputUri: Uri? = null

    var activityRef: ActivityHolder? = null

    private val batteryReceiver = AppBroadcastReceiver(11, this)
    private val audioCallback = AudioCallback(this)

    /**
     * Length limit of the current segment in ms. startRecording resets it to the recordingDuration
     * setting, and requestStop overwrites it with the elapsed time plus 500 ms; for example, a
     * segment started 12,000 ms ago gets 12,500.
     */
    var durationLimit = prefsManager.recordingDuration
    /**
     * Number of failed prepare or start attempts in a row. handleRecorderError retries while it is
     * below 3 and resets it to 0 when it gives up, and canRecordAudio probes the microphone only
     * while it is non-zero. stopRecording and a successful startWithRetry also reset it.
     */
    var initRetryCount: Int = 0

    /**
     * Set by logError when the recording screen is not active, so the message can be shown later.
     * It is cleared when shown directly, or by startRecording when a recording starts within 5 s
     * of the error.
     */
    var lastErrorTime: Long? = null
    var lastErrorMessage: String? = null
    /**
     * The elapsed-timer job launched by startRecording; each new controller start cancels the
     * previous job first.
     */
    var recordingJob: Job? = null


    /**
     * Reused across segments: prepareRecorder(false) resets the existing instance instead of
     * building a new one, and releaseRecorder releases it and sets it to null. close() releases it
     * without setting it to null.
     */
    var mediaRecorder: MediaRecorder? = null
    /**
     * Start time of the first segment of a session, or 0 when none has started. Segments started
     * with fromController false keep it, so handleRecorderError's "all time" spans the whole
     * session.
     */
    var segmentStartTime = 0L

    /**
     * Lock flag for the segment being recorded; stopRecording moves a locked segment into the
     * Locked folder. setLocked writes it together with lockedView.
     */
    private val fileLocked = AtomicReference(false)

    fun isFileLocked(): Boolean = fileLocked.get()


    // UI states
    private val _recordingState = MutableLiveData(false)
    private val _elapsedState = MutableLiveData<String?>()
    private val _statusState = MutableLiveData<String?>()
    private val _sizeText = MutableLiveData<String?>()
    private val _lockedState = MutableLiveData(false)
    private val _audioState = MutableLiveData(false)

    /**
     * Read-only views of the private MutableLiveData fields; only this class and its internal
     * setters change the values.
     */
    val recordingStateView: LiveData<Boolean> get() = _recordingState
    val elapsedView: LiveData<String?> get() = _elapsedState
    val statusView: LiveData<String?> get() = _statusState
    val sizeView: LiveData<String?> get() = _sizeText
    val lockedView: LiveData<Boolean> get() = _lockedState
    val audioView: LiveData<Boolean> get() = _audioState

    // Pending output data
    private val pendingFile = AtomicReference<File?>(null)
    private val pendingUri = AtomicReference<Uri?>(null)
    private val pendingDescriptor = AtomicReference<ParcelFileDescriptor?>(null)

    /**
     * Name of the output file being written, "" when none. currentName is the same AtomicReference
     * object, so setting one changes the other. deleteOldVideos skips files whose names contain
     * it.
     */
    private val fileName = AtomicReference("")

    // The name of the file being recorded (empty when idle); the videos list hides it.
    @JvmField
    val currentName: AtomicReference<String> = fileName
    /**
     * True while prepareRecorder runs, and canStartRecording refuses to start while it is set. An
     * exception skips the reset at the end of prepareRecorder, so each catch around a call to it
     * (in initRecorder and startRecording) sets it back to false.
     */
    val preparing = AtomicBoolean(false)

    /**
     * Set by requestStop(true) while recording. stopRecording keeps the lock flag when this is set
     * and the stop was not user-requested, then clears it.
     */
    val stopPending = AtomicBoolean(false)

    var lastCheckTime = System.currentTimeMillis() - 1000L
    /**
     * Charging state and battery level (-1f until known) are public fields. The battery receiver
     * is constructed with this instance, and startRecording's battery check reads both values.
     */
    @JvmField
    var powered = true

    private val errorListener = ErrorListener(this)
    private val infoListener = InfoListener()


    /**
     * Bytes in the Videos folder without the segment being written, or -1 when auto deleting is
     * off or no size limit is set. updateRemainingSpace computes it, and getRecordedBytes adds the
     * current segment back.
     */
    var remainingBytes: Long = -1L
    @JvmField
    var batteryLevel: Float = -1f

    /**
     * The recorder is attached to the camera controller before anything else. A failed battery
     * receiver registration is ignored, and close() in turn ignores a failed unregister.
     */
    init {
        cameraComponent.recorder = VideoRecorder(this)

        initVoiceStatus()

        try {
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_CHANGED)
            }
            context.registerReceiver(batteryReceiver, intentFilter)
        } catch (e: Exception) {
        }
    }

    /**
     * Encodes ten black frames 100 ms apart, about one second in all, with HEVC into a temporary
     * file in filesDir. Any exception, including a missing record size or bitrate, marks HEVC
     * unsupported in settings; a closed recorder's cancellation does not. The temporary file is
     * deleted either way.
     */
    private suspend fun warmUpEncoder() {
        // These three are declared outside the try so the catch blocks can release whatever was
        // created before a failure.
        var persistentSurface: Surface? = null
        var tempFile: File? = null
        var warmUpRecorder: MediaRecorder? = null

        try {
            // first() throws on an empty list; that exception lands in the generic catch below and
            // marks HEVC unsupported, like any other failure.
            val size = CameraHelper.getRecordSizes(context, prefsManager.cameraIdx, true).first()
            val bitrates = StorageUtils.getVideoBitrates(
                prefsManager.cameraIdx,
                StorageUtils.getVideoCapabilities(true))
            val bitrate = bitrates.first()

            // Configured in the order MediaRecorder's state machine needs: source, format, output,
            // encoder settings, input surface, then prepare and start.
            val recorder = MediaRecorder()
            warmUpRecorder = recorder
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

            tempFile = File(context.filesDir, "${System.currentTimeMillis()}.mp4")
            recorder.setOutputFile(tempFile.absolutePath)

            recorder.setVideoEncodingBitRate(bitrate)
            recorder.setVideoSize(size.width, size.height)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.HEVC)

            // A persistent input surface can be drawn on with a hardware canvas, so frames reach
            // the encoder without any camera.
            val createdSurface = MediaCodec.createPersistentInputSurface()
            persistentSurface = createdSurface
            recorder.setInputSurface(createdSurface)

            recorder.prepare()
            recorder.start() // starts encoder

            // Send fake frames to make sure encoder is working
            val frames = 10
            // Each iteration posts one black frame and suspends for 100 ms. The delay is also
            // where a cancelled scope interrupts the loop with CancellationException.
            repeat(frames) {
                val canvas = createdSurface.lockHardwareCanvas()
                canvas.drawColor(Color.BLACK)
                createdSurface.unlockCanvasAndPost(canvas)
                delay(100) // wait a bit before next frame
            }

            recorder.stop()
            recorder.release()
            createdSurface.release()
        } catch (cancelled: CancellationException) {
            // The recorder was closed during the warm-up, which says nothing of the encoder: HEVC
            // stays as it is, and the warm-up's recorder, surface and file are let go.
            warmUpRecorder?.release()
            persistentSurface?.release()
            tempFile?.takeIf { it.exists() }?.delete()
            // Rethrowing lets the coroutine finish as cancelled. The temp-file deletion after the
            // try is skipped on this path, which is why the file is deleted just above.
            throw cancelled
        } catch (_: Exception) {
            // Encoder failed, so HEVC encoding is not supported
            val prefs = prefsManager
            // These are the same two settings initRecorder changes when a dummy HEVC prepare
            // fails: HEVC off, and HEVC marked as unsupported.
            prefs.prefVideoHevc.setValue(prefs, AppSettings.properties[0], false)
            prefs.prefVideoHevcNotSupported.setValue(prefs, AppSettings.properties[1], true)

            warmUpRecorder?.release()
            persistentSurface?.release()
        }

        // Delete temp file
        tempFile?.takeIf { it.exists() }?.delete()
    }

    /**
     * Picks the top folder for MediaStore paths by a case-sensitive search of the storage folder's
     * path. A path containing "Movies" gives Movies; any other path gives DCIM.
     */
    fun getMediaDirectoryName(): String {
        return if (prefsManager.getStorageFolder().absolutePath.contains(
                Environment.DIRECTORY_MOVIES,
                false
            )
        ) {
            Environment.DIRECTORY_MOVIES
        } else {
            Environment.DIRECTORY_DCIM
        }
    }

    /**
     * With dummy true, builds a throwaway recorder that writes to filesDir, creates a fresh
     * persistent surface, prepares and is released at once, to check that the current settings can
     * be prepared. With dummy false, configures the reused mediaRecorder for a real segment,
     * including orientation, listeners and the audio callback. Runs under the camera controller's
     * lock. Exceptions, including an IOException from prepare, go to the caller, which must clear
     * preparing.
     */
    @Throws(IOException::class)
    fun prepareRecorder(dummy: Boolean) {
        synchronized(cameraComponent.lock) {
            preparing.set(true)

            val videoSize = prefsManager.selectVideoSize()

            val mediaRecorder = if (dummy) {
                MediaRecorder()
            } else {
                // reset() returns an existing recorder to its idle state so it can be configured
                // again; the first real call creates one and stores it.
                this.mediaRecorder?.apply { reset() } ?: MediaRecorder().also { this.mediaRecorder = it }
            }

            if (!dummy) {
                // The rotation is cached in the companion object. startRecording clears it only
                // for controller starts, so continuation segments reuse the rotation of the
                // session's first segment.
                if (cameraRotation == null) {
                    cameraRotation = RecorderServiceLauncher.getLayoutMode(context, prefsManager.videoOrientation)
                }

                val rotation = CameraHelper.getCameraRotation(
                    cameraRotation!!,
                    context,
                    prefsManager.cameraIdx,
                    false
                )

                mediaRecorder.setOrientationHint(rotation)
            }

            // Step 1: Set sources
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            var audioEnabled = canRecordAudio()

            // With the audio priority setting on, and on Android 9 or lower, the CAMCORDER source
            // is used. Otherwise Android 11 and later use CAMCORDER plus
            // AudioSourceHelper.configure, and Android 10 uses MIC. Any failure shows a toast, and
            // the segment is recorded without audio.
            if (audioEnabled) {
                try {
                    if (prefsManager.prefAudioPriority.getValue(prefsManager, AppSettings.properties[28])) {
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                                AudioSourceHelper.configure(mediaRecorder)
                            } else {
                                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                            }
                        } else {
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    val text = context.getString(R.string.msg_could_not_enable_microphone)
                    Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))
                    audioEnabled = false
                }
            }

            // Step 2: Set output format
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

            // The pattern puts a literal h, m and s after the hour, minute and second fields.
            // Locale.ENGLISH keeps the digits ASCII whatever the device language. Two starts in
            // the same second produce the same name.
            val timestamp = SimpleDateFormat("yyyy-MM-dd HH'h' mm'm' ss's'", Locale.ENGLISH).format(Date())
            fileName.set("$timestamp.mp4")

            // The storage folder lies outside the app's own package folder
            val externalStorageFolder = !dummy && !prefsManager.getStorageFolder().absolutePath.contains(
                context.packageName,
                false
            )

            // On Android 10 and later, an external folder that cannot be written is not touched,
            // and the segment goes straight to MediaStore below.
            val skipFileCreation = !dummy && externalStorageFolder &&
                    !prefsManager.getStorageFolder().canWrite() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

            var outputFileWritten = false
            if (!skipFileCreation) {
                val outputDir = if (dummy) {
                    context.filesDir
                } else {
                    // The Videos subfolder is created when missing or not writable, and a plain
                    // file of that name is replaced by a directory. Failures are only printed and
                    // surface later as a failed create or prepare.
                    File(prefsManager.getStorageFolder(true), "Videos").apply {
                        try {
                            if (!exists() || !canWrite()) {
                                mkdirs()
                            } else if (isFile) {
                                delete()
                                mkdirs()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // pendingFile is set before the file exists, so handleRecorderError can report on
                // the path even when creation fails.
                val outputFile = File(outputDir, fileName.get()).also { pendingFile.set(it) }

                // Retry creating the output file for up to 2 seconds
                val startTime = System.currentTimeMillis()
                // Retries createNewFile without pausing until it succeeds, the file exists, or
                // 2000 ms have passed; exceptions are swallowed. If a file of that name already
                // exists, the loop body never runs and outputFileWritten stays false.
                while (!outputFileWritten && !outputFile.exists()) {
                    if (System.currentTimeMillis() - startTime < 2000L) {
                        try {
                            val folder = outputFile.parentFile
                            folder?.mkdirs()
                            outputFileWritten = outputFile.createNewFile()
                        } catch (e: Exception) {
                        }
                    } else break
                }
                // A dummy run goes on with the path even when creation failed; prepare then
                // decides whether the path is usable.
                if (dummy && !outputFileWritten) {
                    outputFileWritten = true
                }
            }

            // The MediaStore route is taken on Android 10 and later for an external folder that is
            // not writable, or where the file could not be created. pendingFile is cleared so
            // stopRecording and cleanupPendingOutput deal only with the URI. IS_PENDING 1 marks
            // the entry unfinished until stopRecording sets it to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && externalStorageFolder &&
                (!prefsManager.getStorageFolder().canWrite() || !outputFileWritten)
            ) {
                pendingFile.set(null)

                val contentResolver = context.contentResolver
                // The relative path starts with Movies or DCIM, as getMediaDirectoryName decides,
                // followed by the fixed subfolders ending in Videos.
                val videoPath = "${getMediaDirectoryName()}/BackgroundVideoRecorder/Videos/"
                val contentValues = ContentValues().apply {
                    put(MediaStore.Video.Media.IS_PENDING, 1)
                    put(MediaStore.Video.Media.DISPLAY_NAME, timestamp)
                    put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)

                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    put(MediaStore.Video.Media.RELATIVE_PATH, videoPath)
                }

                val recordingFolderPath = prefsManager.getStorageFolder().absolutePath.lowercase(Locale.ENGLISH)

                // The first MediaStore volume whose name appears in the lowercased storage path is
                // used, else the primary external volume. The result of the getStorageFolder(true)
                // call in the fallback is discarded.
                val volumeName = MediaStore.getExternalVolumeNames(context)
                    .firstOrNull { recordingFolderPath.contains(it, false) }
                    ?: run {
                        prefsManager.getStorageFolder(true)
                        MediaStore.VOLUME_EXTERNAL_PRIMARY
                    }

                // A null from insert or openFileDescriptor throws a NullPointerException at the
                // !!, which startRecording's catch passes to handleRecorderError.
                val uri = contentResolver
                    .insert(
                        MediaStore.Video.Media.getContentUri(volumeName),
                        contentValues
                    )!!

                pendingUri.set(uri)

                // record to uri of MediaStore
                val descriptor = contentResolver.openFileDescriptor(uri, "rw")!!
                pendingDescriptor.set(descriptor)

                mediaRecorder.setOutputFile(descriptor.fileDescriptor)
            } else {
                mediaRecorder.setOutputFile(pendingFile.get()?.absolutePath)
            }

            // Step 3: Set a video encoder
            mediaRecorder.setVideoEncodingBitRate(prefsManager.prefVideoBitrate.getValue(prefsManager, AppSettings.properties[17]))
            mediaRecorder.setVideoSize(videoSize.width, videoSize.height)
            prefsManager.selectFpsRange()?.let {
                mediaRecorder.setVideoFrameRate(it.upper as Int)
            }
            mediaRecorder.setVideoEncoder(if (prefsManager.isHevcEnabled) MediaRecorder.VideoEncoder.HEVC else MediaRecorder.VideoEncoder.H264)

            // Audio encoder settings are applied only when an audio source was set above; the
            // stereo setting selects 2 channels, otherwise 1.
            if (audioEnabled) {
                //      Audio
                mediaRecorder.setAudioEncodingBitRate(prefsManager.prefAudioBitrate.getValue(prefsManager, AppSettings.properties[26]))
                mediaRecorder.setAudioSamplingRate(prefsManager.prefAudioSamplingRate.getValue(prefsManager, AppSettings.properties[27]))
                mediaRecorder.setAudioChannels(if (prefsManager.prefAudioStereo.getValue(prefsManager, AppSettings.properties[25])) 2 else 1)
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }

            // A new persistent surface is made when none exists and on every dummy run, releasing
            // the old one. After initRecorder, inputSurface therefore holds a new object.
            if (surface == null || dummy) {
                try {
                    surface?.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                surface = MediaCodec.createPersistentInputSurface()
            }

            surface?.let {
                mediaRecorder.setInputSurface(it)
            }

            // Error and info listeners go only on the real recorder, so a dummy run reports
            // nothing through them.
            if (!dummy) {
                // Setting the error listener monitors for errors while recording.
                mediaRecorder.setOnErrorListener(errorListener)
                mediaRecorder.setOnInfoListener(infoListener)
            }

            // Step 4: Prepare is used to set up the recorder with the parameters set above
            try {
                // Prepare runs after every setting. A failing dummy recorder is released before
                // the exception reaches the caller.
                mediaRecorder.prepare()
            } catch (e: Exception) {
                // The throwaway dummy recorder is released on a failed prepare too.
                if (dummy) mediaRecorder.release()
                throw e
            }

            // The dummy's recorder, test file and file name are discarded, but the persistent
            // surface it created is kept for real recordings.
            if (dummy) {
                mediaRecorder.release()

                val file = pendingFile.get()
                file?.delete()
                pendingFile.set(null)

                fileName.set("")
            } else if (audioEnabled) {
                // On Android 10 and later the audio recording callback is registered on the main
                // executor; releaseRecorder unregisters it. Failures here are only printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        val executor = ContextCompat.getMainExecutor(context)

                        mediaRecorder.registerAudioRecordingCallback(executor, audioCallback)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            preparing.set(false)
        }
    }

    /**
     * Runs a dummy preparation. If it fails while HEVC is enabled, HEVC is switched off and marked
     * unsupported, and the whole method runs again; other failures are logged and passed to
     * logError. While HEVC support is still unchecked, a warm-up encode is launched on the IO
     * dispatcher when StorageUtils reports HEVC support. The checked flag is set at once, without
     * waiting for the warm-up.
     */
    fun initRecorder() {
        try {
            // Dummy preparation to check that the recorder can be set up
            prepareRecorder(true)
        } catch (e: Exception) {
            preparing.set(false)

            if (prefsManager.isHevcEnabled) {
                prefsManager.prefVideoHevc.setValue(prefsManager, AppSettings.properties[0], false)
                prefsManager.prefVideoHevcNotSupported.setValue(prefsManager, AppSettings.properties[1], true)

                // The return after the nested call keeps the support check below from running
                // twice, because the nested call already runs it.
                initRecorder()

                return
            }

            e.printStackTrace()
            AppLogger.log("initRecorder error $e, ${e.stackTraceToString()}}")
            logError("Recorder init dummy error $e, ${e.stackTraceToString()}")
        }

        if (!prefsManager.prefVideoHevcCheckedSupport.getValue(prefsManager, AppSettings.properties[2])) {
            if (StorageUtils.isHevcSupported) {
                coroutineScope.launch(Dispatchers.IO) {
                    warmUpEncoder()
                }
            }

            prefsManager.prefVideoHevcCheckedSupport.setValue(prefsManager, AppSettings.properties[2], true)
        }
    }

    /**
     * Voice announcements are prepared only when the start/stop voice setting is on;
     * initialization runs asynchronously in this recorder's scope.
     */
    fun initVoiceStatus()
    {
        if (!prefsManager.isStartStopVoice) {
            return
        }

        voiceStatus.initAsync(coroutineScope)
    }

    /**
     * Audio is recorded only when the audio setting is on, RECORD_AUDIO is granted and, on Android
     * 10 and later, the RECORD_AUDIO app op is allowed for this process.
     */
    fun canRecordAudio(): Boolean {
        var audioPermissionGranted = false

        if (prefsManager.isAudioRecording) {
            // Check record audio permission granted
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                audioPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Check OP_RECORD_AUDIO
                    val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    appOpsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_RECORD_AUDIO,
                        android.os.Process.myUid(),
                        context.packageName) == AppOpsManager.MODE_ALLOWED
                } else {
                    true
                }
                if (audioPermissionGranted) {
                    // The first attempt trusts the permission checks. After a failed attempt the
                    // microphone is opened directly and one read must return data. A read of 0,
                    // an error code, or any exception while creating, starting or
                    // reading makes the recording go ahead without audio.
                    audioPermissionGranted = if (initRetryCount == 0) {
                        true
                    } else {
                        // After a failed attempt check that the microphone actually delivers data
                        try {
                            val sampleRate = prefsManager.prefAudioSamplingRate.getValue(prefsManager, AppSettings.properties[27])
                            // getMinBufferSize returns a negative error code for unsupported
                            // parameters. The AudioRecord constructor or the ShortArray allocation
                            // then throws, and the outer catch yields false.
                            val bufferSize = AudioRecord.getMinBufferSize(
                                sampleRate,
                                AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT)
                            val recorder = AudioRecord(
                                MediaRecorder.AudioSource.MIC,
                                sampleRate,
                                AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT,
                                bufferSize)
                            try {
                                recorder.startRecording()

                                val audioData = ShortArray(bufferSize)
                                val read = recorder.read(audioData, 0, bufferSize)

                                read > 0
                            } catch (e: Exception) {
                                false
                            }
                            finally {
                                try {
                                    recorder.stop()
                                    recorder.release()
                                } catch (e: Exception) {
                                    recorder.release()
                                }
                            }
                        } catch (e: Exception) {
                            false
                        }
                    }
                }
            }
        }

        return audioPermissionGranted
    }

    /**
     * While the camera or recorder is busy (preparing, no surface, camera opening or stopping,
     * capture session pending), shows a "please wait" toast and returns false. When the preview is
     * simply not running, it returns false without a toast.
     */
    fun canStartRecording(): Boolean {
        if (preparing.get() || surface == null || cameraComponent.cameraOpening.get() ||
            cameraComponent.stopInProgress.get() || cameraComponent.captureSessionPending.get()
        ) {
            val text = context.getString(R.string.msg_initializing_please_wait)
            Handler(Looper.getMainLooper()).post(ToastRunnable(0, 0, context, text))
            return false
        } else if (!cameraComponent.previewRunning.get()) {
            return false
        }

        return true
    }

    /**
     * Acts only while recording. If the recording started less than 30 s ago and the previous
     * segment finished within the recording duration plus 5 s, that segment is moved into the
     * Locked folder too. For example, with a 60,000 ms duration, a segment that finished 40,000 ms
     * ago counts, since 40,000 < 65,000. A toast follows, and requestStop(true) locks the current
     * segment and shortens it.
     */
    fun showLockedMessage() {
        if (isRecordingActive) {
            val now = System.currentTimeMillis()
            val recent = (now - lastStartTime) < 30_000L
            val fresh = lastFileTime >= (now - prefsManager.recordingDuration - 5_000L)
            if (recent && fresh) {

                // The fields are cleared before the move is launched, so a second call cannot move
                // the same segment again.
                lastOutputFile?.let { file ->
                    lastOutputFile = null
                    coroutineScope.launch(Dispatchers.IO) {
                        file.moveToLocked(this@VideoRecorder2)
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    lastOutputUri?.let { uri ->
                        lastOutputUri = null
                        coroutineScope.launch(Dispatchers.IO) {
                            lockPendingUri(this@VideoRecorder2, uri)
                        }
                    }
                }
            }

            val text = context.getString(R.string.msg_video_become_locked_text)
            Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))

            requestStop(true)
        }
    }

    /**
     * Skips the update when the text is unchanged, so observers do not fire for repeats. Setting
     * value = requires the main thread.
     */
    fun updateSizeText(minFileSize: Long, targetLimit: Long) {
        val targetText = StorageUtils.formatBytes(context, targetLimit)
        val sizeText = StorageUtils.formatBytes(context, minFileSize)
        val text = "$sizeText / $targetText"
        if (text != _sizeText.value) {
            _sizeText.value = text
        }
    }

    /**
     * Appends whether the app is in the background and whether the RECORD_AUDIO app op is allowed.
     * With the recording screen active, the error is shown at once and any stored error is
     * dropped; otherwise the error is stored with its time.
     */
    fun logError(text: String) {
        val isBackground = !RecActivity.isActive()
        val micProcessAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_RECORD_AUDIO,
                android.os.Process.myUid(),
                context.packageName) == AppOpsManager.MODE_ALLOWED
        } else {
            true
        }
        val finalText = "$text\n(in background: $isBackground, mic process allowed: $micProcessAllowed)"

        if (RecActivity.isActive()) {
            lastErrorMessage = null
            lastErrorTime = null
            activityRef?.activity?.showRecorderError(finalText)
        } else {
            lastErrorTime = System.currentTimeMillis()
            lastErrorMessage = finalText
        }
    }

    /**
     * Camera errors reported to the recorder land in its status text.
     */
    fun showError(text: String) {
        // postValue lets camera code report from any thread.
        _statusState.postValue(text)
    }

    /**
     * Replaces the encoder's persistent input surface, which the renderer draws into.
     */
    fun recreateInputSurface() {
        try {
            surface?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        surface = MediaCodec.createPersistentInputSurface()
    }

    /**
     * When not recording, starts a new recording with the battery check and locks it if asked.
     * While recording, it optionally sets the lock and stopPending, then sets durationLimit so the
     * current segment's limit falls 500 ms after now.
     */
    fun requestStop(lock: Boolean) {
        if (!isRecordingActive) {
            startRecording(batteryCheck = true)
            if (lock) {
                setLocked(true)
            }
            return
        }
        if (lock) {
            setLocked(true)
            stopPending.set(true)
        }
        durationLimit = System.currentTimeMillis() - lastStartTime + 500L
    }

    /**
     * Writes the flag and the LiveData together; value = means it must run on the main thread.
     */
    fun setLocked(locked: Boolean) {
        fileLocked.set(locked)
        _lockedState.value = locked
    }

    /**
     * The checks and the start run under the camera controller's lock and yield 0 (already
     * recording, nothing done), 1 (started) or 2 (a check failed). A recorder error returns
     * handleRecorderError's status straight out of the block. fromController false marks a
     * continuation segment: it skips the already-recording shortcut, the UI, timer, toast,
     * vibration and voice steps, and the storage check when auto deleting is on.
     */
    fun startRecording(
        fromController: Boolean = true,
        batteryCheck: Boolean = false,
        resetSegment: Boolean = true)
        : RecordStatus {
        val status = synchronized(cameraComponent.lock) {
            cameraComponent.previewListener = null

            if (fromController && isRecordingActive) {
                return@synchronized 0 // ok
            }

            // Checks run in the order camera permission, storage permission (only for folders
            // outside the app's package), battery, free space. The first failing check stops the
            // start, and the first three also clear the recording state if it was set.
            if (!StorageUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                val text = context.getString(R.string.permission_camera_dlg_msg)
                Handler(Looper.getMainLooper()).post(ToastRunnable(0, 0, context, text))
                if (isRecordingActive) {
                    recordingActive.set(false)
                    _recordingState.value = false
                }
            }
            else if (!StorageUtils.hasPermission(context, PermissionManager.STORAGE_PERMISSION) && StorageUtils.isOutsideOwnPackage(context, prefsManager.getStorageFolder())) {
                val text = context.getString(R.string.permission_storage_dlg_msg)
                Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))
                if (isRecordingActive) {
                    recordingActive.set(false)
                    _recordingState.value = false
                }
            } else if (batteryCheck &&
                !powered &&
                batteryLevel != -1f &&
                batteryLevel <= 1f) {
                warnLowBattery(false)
                if (isRecordingActive) {
                    recordingActive.set(false)
                    _recordingState.value = false
                }
            } else if ((fromController || !prefsManager.isAutoDeleting) &&
                !hasEnoughStorage()
            ) {
                val freeSpace = StorageUtils.getAvailableSpace(prefsManager.getStorageFolder())
                warnNotEnoughSpace(freeSpace)
            }
            else
            {
                // A new session from the controller resets the session start, which is set again
                // below from lastStartTime; continuation segments keep it.
                if (fromController && resetSegment) {
                    segmentStartTime = 0L
                }

                if (fromController) {
                    cameraRotation = null
                }

                try {
                    prepareRecorder(false)
                } catch (e: Exception) {
                    preparing.set(false)

                    // A prepare failure is reported as an init error and a start failure as a
                    // start error. Both return without marking the recording active.
                    return handleRecorderError(e, false, fromController, batteryCheck)
                }

                try {
                    mediaRecorder?.start()
                } catch (e: Exception) {
                    return handleRecorderError(e, true, fromController, batteryCheck)
                }

                // The recording is marked active only after start succeeded, and the duration
                // limit is restored, undoing any shortening by requestStop.
                lastStartTime = System.currentTimeMillis()
                recordingActive.set(true)

                durationLimit = prefsManager.recordingDuration

                if (fromController) {
                    _recordingState.value = isRecordingActive

                    segmentStartTime = lastStartTime
                    recordingJob?.cancel()
                    recordingJob = coroutineScope.launch(Dispatchers.IO) {
                        runElapsedTimer(this@VideoRecorder2)
                    }

                    // The start toast is skipped only when the recording screen is active and the
                    // battery check was requested.
                    if (!RecActivity.isActive() || !batteryCheck) {
                        val text = context.getString(
                            R.string.ph_hyphen_2s,
                            context.getString(R.string.app_name_short_spaced),
                            context.getString(R.string.recording_started_with_text)
                        )
                        Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))
                    }

                    if (prefsManager.vibrateOnStartStopRec.getValue(prefsManager, AppSettings.properties[54])) {
                        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationPatterns.startStopEffect())
                        } else {
                            vibrator?.vibrate(500)
                        }
                    }
                    if (prefsManager.isStartStopVoice) {
                        voiceStatus.announce(1)
                    }
                }

                // Remove unneeded error messages after short time of recording start
                cameraComponent.pendingMessageTime?.let {
                    if (cameraComponent.canStart()) {
                        if (cameraComponent.previewRunning.get()) {
                            if (System.currentTimeMillis() - it < 10000L) {
                                cameraComponent.pendingMessage = null
                                cameraComponent.pendingMessageTime = null
                            }
                        }
                    }
                }
                lastErrorTime?.let {
                    if (cameraComponent.canStart()) {
                        if (cameraComponent.previewRunning.get()) {
                            if (System.currentTimeMillis() - it < 5000L) {
                                lastErrorMessage = null
                                lastErrorTime = null
                            }
                        }
                    }
                }

                return@synchronized 1
            }

            return@synchronized 2
        }

        // handleRecordingStart is launched on the main scope after the lock has been released.
        return when (status) {
            0 -> RecordStatus.GOOD
            1 -> {
                coroutineScope.launch {
                    handleRecordingStart(this@VideoRecorder2)
                }
                RecordStatus.GOOD
            }
            else -> RecordStatus.CONDITIONS_NOT_GOOD
        }
    }

    /**
     * Stops the active segment and publishes its output. fromDestroy true also resets the UI state
     * and releases the MediaRecorder; false leaves the recorder for the next prepareRecorder to
     * reset and reuse. force suppresses the stop toast, and cancelJobLater defers cancelling the
     * timer to releaseRecorder. Returns CONDITIONS_NOT_GOOD when a user stop comes within 1500 ms
     * of the start, or when stop() fails.
     */
    fun stopRecording(
        fromDestroy: Boolean = true,
        cancelJobLater: Boolean = false,
        userRequest: Boolean = false,
        force: Boolean = false
    ): RecordStatus {
        if (isRecordingActive) {
            if (userRequest && System.currentTimeMillis() - lastStartTime < 1500L) {
                val text = context.getString(R.string.msg_stop_rec_too_fast_text)
                Handler(Looper.getMainLooper()).post(ToastRunnable(0, 0, context, text))
                return RecordStatus.CONDITIONS_NOT_GOOD
            }

            synchronized(cameraComponent.lock) {
                if (initRetryCount != 0) {
                    initRetryCount = 0
                }

                val currentTime = Date()

                // The flag is cleared before stop(), so other code sees the recording as ended
                // while the output is finalized.
                recordingActive.set(false)

                if (fromDestroy) {
                    releaseResources(cancelJobLater)

                    cameraRotation = null
                }

                var hasError = false

                // MediaRecorder.stop() throws a RuntimeException when no valid data was recorded.
                // cleanupPendingOutput then removes the partial output, so the publishing steps
                // below find nothing to publish.
                try {
                    mediaRecorder?.stop()
                } catch (e: RuntimeException) {
                    hasError = true
                    e.printStackTrace()

                    cleanupPendingOutput()

                    val text = context.getString(
                        R.string.ph_lined_2s,
                        context.getString(R.string.app_name_short_spaced),
                        context.getString(R.string.recording_stopped_failed_text)
                    )
                    Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))

                    if (prefsManager.isStartStopVoice) {
                        voiceStatus.announce(4)
                    }
                }

                // For MediaStore output, the descriptor is closed first, then IS_PENDING is
                // cleared so the video becomes visible. A locked segment is moved by changing its
                // relative path to the Locked folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Close file descriptor
                    pendingDescriptor.get()?.let { descriptor ->
                        descriptor.close()
                        pendingDescriptor.set(null)
                    }

                    pendingUri.get()?.let { uri ->
                        val contentValues = ContentValues().apply {
                            put(MediaStore.Video.Media.IS_PENDING, 0)

                            // Handle locking
                            if (isFileLocked()) {
                                put(
                                    MediaStore.Video.Media.RELATIVE_PATH,
                                    "${getMediaDirectoryName()}/BackgroundVideoRecorder/Locked/"
                                )
                            }
                        }

                        try {
                            context.contentResolver.update(uri, contentValues, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppLogger.logError(e, "context.contentResolver.update")
                        }

                        lastFileTime = currentTime.time
                        lastOutputUri = pendingUri.get()
                        pendingUri.set(null)
                    }
                }

                // For file output, a locked segment is renamed into the Locked folder beside
                // Videos, and if the rename fails the file stays where it is. The final path is
                // then scanned so the file appears in the media library.
                pendingFile.get()?.let { file ->
                    var outputFile: File = file

                    if (outputFile.exists()) {
                        // Handle locking
                        if (isFileLocked()) {
                            val lockedFolder = File(prefsManager.getStorageFolder(), "Locked")
                            if (!lockedFolder.exists()) {
                                lockedFolder.mkdirs()
                            }

                            val target = File(lockedFolder, outputFile.name)
                            try {
                                if (outputFile.renameTo(target)) {
                                    outputFile = target
                                }
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                                AppLogger.logError(e, "file.renameTo(outputFile)")
                            }
                        }

                        val newLocation = outputFile.absolutePath
                        try {
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(newLocation),
                                null,
                                ScanCompletedListener(null)
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }

                        lastOutputFile = outputFile
                        lastFileTime = currentTime.time
                    }

                    pendingFile.set(null)
                }

                fileName.set("")

                // The lock survives this stop only when it came through requestStop(true) and the
                // stop was not requested by the user. stopPending is cleared right after, so the
                // next stop clears the lock.
                if (isFileLocked() && (!stopPending.get() || userRequest)) {
                    fileLocked.set(false)
                    _lockedState.value = false
                }

                stopPending.set(false)

                // Any open dialog on the recording screen is closed once the activity is started,
                // and the reference is dropped at once.
                activityRef?.let {
                    if (RecActivity.isActive()) {
                        val activity = it.activity
                        activity.activeDialog?.let { dlg ->
                            activity.lifecycleScope.launchWhenStarted {
                                closeDialogSafely(dlg)
                            }
                            activity.activeDialog = null
                        }
                    }
                }

                if (fromDestroy) {
                    releaseRecorder(cancelJobLater, userRequest, force, hasError)
                }

                // When stop() failed, the recorder has still been released above before the error
                // status is returned.
                if (hasError) {
                    return RecordStatus.CONDITIONS_NOT_GOOD
                }
            }
        }

        return RecordStatus.GOOD
    }

    /**
     * Warns, stops without the stop toast and with the timer cancelled later, then runs the
     * storage-full recovery on the main thread.
     */
    fun handleStorageFull(freeSpace: Long) {
        warnNotEnoughSpace(freeSpace)
        stopRecording(cancelJobLater = true, force = true)
        coroutineScope.launch(Dispatchers.Main) {
            recoverFromStorageFull(this@VideoRecorder2)
        }
    }

    /**
     * Unless cancelJobLater is set, the timer job is cancelled here; otherwise releaseRecorder
     * cancels it at its end. The recording state is republished and the elapsed and size texts are
     * cleared, which requires the main thread.
     */
    fun releaseResources(cancelJobLater: Boolean) {
        if (!cancelJobLater) {
            recordingJob?.cancel()
            recordingJob = null
        }

        val recordingActive = isRecordingActive
        _recordingState.value = recordingActive
        _elapsedState.value = null
        _sizeText.value = null
    }

    /**
     * Unregisters the audio callback (failures only printed), then releases the MediaRecorder and
     * sets it to null. It then gives the stop feedback: a toast unless forced or the user stopped
     * from the active recording screen, a vibration if enabled, and the voice announcement unless
     * stop() failed.
     */
    fun releaseRecorder(cancelJobLater: Boolean, userRequest: Boolean, force: Boolean, hasError: Boolean) {
        val prefs = prefsManager
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && prefs.isAudioRecording) {
                _audioState.postValue(false)
                mediaRecorder?.unregisterAudioRecordingCallback(audioCallback)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        mediaRecorder?.release()
        mediaRecorder = null
        if (!force && (!RecActivity.isActive() || !userRequest)) {
            val applicationContext = context.applicationContext
            val text = context.getString(
                R.string.ph_hyphen_2s,
                context.getString(R.string.app_name_short_spaced),
                context.getString(R.string.recording_stopped_with_text)
            )
            Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, applicationContext, text))
        }
        if (prefs.vibrateOnStartStopRec.getValue(prefs, AppSettings.properties[54])) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationPatterns.startStopEffect())
            } else {
                vibrator?.vibrate(500)
            }
        }

        if (!hasError && prefs.isStartStopVoice) {
            voiceStatus.announce(2)
        }

        if (cancelJobLater) {
            recordingJob?.cancel()
            recordingJob = null
        }
    }

    /**
     * With stop true, a forced stop follows the warning; startRecording passes false, since no
     * recording runs at that point.
     */
    fun warnLowBattery(stop: Boolean) {
        val text = context.getString(R.string.msg_video_rec_battery_not_enough_text)
        Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))
        if (stop) {
            stopRecording(cancelJobLater = true, force = true)
        }
    }

    /**
     * Flips the audio setting and, while recording, calls requestStop(false) to cut the current
     * segment's limit short; prepareRecorder reads the new setting for the next segment. The toast
     * reflects the setting after the flip.
     */
    fun toggleAudio() {
        val prefs = prefsManager
        val isChecked = !prefs.isAudioRecording
        prefs.prefAudioRecording.setValue(prefs, AppSettings.properties[24], isChecked)

        if (isRecordingActive) {
            requestStop(false)

            val text: String = if (prefs.isAudioRecording) {
                context.getString(R.string.recording_started_with_audio_text)
            } else {
                context.getString(R.string.recording_started_without_audio_text)
            }
            Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))
        }
    }

    /**
     * Builds the warning from the free space. With auto deleting and a size limit, it adds the
     * recorded size against the limit, plus a manual-deletion tip on Android 11 and later. The
     * Videos file count is appended when it can be read.
     */
    fun warnNotEnoughSpace(freeSpace: Long) {
        var warningText = context.getString(
            R.string.ph_space_2s,
            context.getString(R.string.recording_stop_not_enough_space_msg),
            StorageUtils.formatBytes(context, freeSpace))
        val prefs = prefsManager
        if (prefs.isAutoDeleting && prefs.videoSpace != 0L) {
            val recordedSize = StorageUtils.formatBytes(context, getRecordedBytes())
            val videoSizeTarget = StorageUtils.formatBytes(context, prefs.videoSpace)
            warningText = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                context.getString(R.string.ph_comma_3s,
                    warningText,
                    context.getString(R.string.ph_space_3s, recordedSize, context.getString(R.string.msg_video_folder_size), videoSizeTarget),
                    context.getString(R.string.msg_android_r_deleting_manual_tip_text))
            } else {
                context.getString(R.string.ph_comma_2s,
                    warningText,
                    context.getString(R.string.ph_space_3s, recordedSize, context.getString(R.string.msg_video_folder_size), videoSizeTarget))
            }
        }

        val filesCount = try {
            File(prefsManager.getStorageFolder(), "Videos").listFiles()?.size
        } catch (e: Exception) {
            null
        }
        filesCount?.let { count ->
            warningText += "\n(files count: $count)"
        }
        Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, warningText))
    }

    /**
     * Builds a report on the output file, its folder and the folder above, stating whether each
     * exists and can be written; a SecurityException cuts it to the phase line. Pending output is
     * removed before the retry decision.
     */
    fun handleRecorderError(
        e: Exception,
        failedOnStart: Boolean,
        fromController: Boolean,
        batteryCheck: Boolean
    ): RecordStatus {
        e.printStackTrace()

        val phase = if (failedOnStart) "start" else "init"
        var details = try {
            val outputFile = pendingFile.get()
            val parent = outputFile?.parentFile
            val outputFileExists = outputFile?.exists()
            val outputFileWritable = outputFile?.canWrite()
            val parentExists = parent?.exists()
            val parentWritable = parent?.canWrite()
            val grandParent = parent?.parentFile

            "Recorder $phase error\n$outputFile exists: $outputFileExists, canWrite: $outputFileWritable" +
                    "\n$parent exists: $parentExists, canWrite: $parentWritable" +
                    "\n$grandParent exists: ${parent?.parentFile?.exists()}, canWrite: ${parent?.parentFile?.canWrite()}"
        } catch (e: SecurityException) {
            "Recorder $phase error"
        }

        if (e is FileNotFoundException) {
            details = context.getString(R.string.msg_recorder_init_error_file_not_found) + "\n\n" + details
        }

        // Release any pending output file and resources (descriptors/uris) on error
        cleanupPendingOutput()

        // Retry up to three times before giving up
        val allowRetry = if (initRetryCount >= 3) {
            initRetryCount = 0
            false
        } else {
            initRetryCount++
            true
        }

        if (allowRetry) {
            if (fromController) {
                startRecording(fromController, batteryCheck)
            }
            return RecordStatus.FAILED
        }

        // Giving up clears the lock and the pending stop and resets the recorder before logging
        // and telling the user.
        setLocked(false)
        stopPending.set(false)

        mediaRecorder?.reset()

        AppLogger.log("$details ${e.message}, $e")

        // The session's time so far, or "0" when no segment started. "was recording" is true for
        // continuation segments.
        val time = if (segmentStartTime != 0L) {
            StorageUtils.formatTime(System.currentTimeMillis() - segmentStartTime)
        } else {
            "0"
        }

        logError(
            details +
                    " $e" +
                    " (was recording: ${!fromController}, all time: $time)\n" +
                    e.stackTraceToString()
        )

        val text = context.getString(
            R.string.ph_lined_2s,
            context.getString(R.string.app_name_short_spaced),
            context.getString(R.string.recording_started_failed_text)
        )
        Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))

        if (prefsManager.isStartStopVoice) {
            voiceStatus.announce(3)
        }

        return RecordStatus.CONDITIONS_NOT_GOOD
    }

    /**
     * Starts a continuation segment and, while handleRecorderError answers FAILED, waits 1000 ms
     * and tries again. For example, counts 0→1, 1→2 and 2→3 each give FAILED, and the fourth
     * failure resets the count and gives CONDITIONS_NOT_GOOD: at most four attempts and three
     * delays per chain.
     */
    suspend fun startWithRetry(): RecordStatus {
        val status = startRecording(false)
        if (status != RecordStatus.FAILED) {
            if (initRetryCount != 0) {
                initRetryCount = 0
            }
            return status
        }

        delay(1000)
        return startWithRetry()
    }

    /**
     * -1 when auto deleting is off or no limit is set. Otherwise it is the Videos folder size;
     * when the second value from getFolderSize is false, the size of the segment being written is
     * subtracted, floored at 0, so getRecordedBytes can add the live size back.
     */
    fun updateRemainingSpace() {
        remainingBytes = if (!prefsManager.isAutoDeleting || prefsManager.videoSpace == 0L) {
            -1L
        } else {
            val outputDir = File(prefsManager.getStorageFolder(), "Videos")

            val videosSize = StorageUtils.getFolderSize(context, outputDir, false)
            if (!videosSize.second) {
                val fileSize: Long = pendingFile.get()?.length() ?: pendingDescriptor.get()?.statSize ?: 0L
                (videosSize.first - fileSize).coerceAtLeast(0L)
            } else {
                videosSize.first
            }
        }
    }

    /**
     * Detaches from the camera controller first, then cancels all coroutines, so a running warm-up
     * takes its cancellation path. It then releases the recorder and surface and unregisters the
     * battery receiver.
     */
    override fun close() {
        cameraComponent.recorder = null

        recordingJob?.cancel()
        recordingJob = null
        scope.cancel()

        mediaRecorder?.release()

        surface?.release()
        surface = null

        try {
            context.unregisterReceiver(batteryReceiver)
        } catch (_: Exception) {
            // missing receiver, e.g. if it wasn't registered
        }
    }

    /**
     * Creates the storage folder if needed and reads its free bytes with StatFs; an unreadable
     * folder or a failure gives -1, which counts as enough. Below 120 MiB it returns
     * deleteOldVideos' result with auto deleting on, else false. The folder size limit alone does
     * not trigger deletion here.
     */
    fun hasEnoughStorage(): Boolean {
        val prefs = prefsManager
        val outputDir = prefs.getStorageFolder()

        try {
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        val availableSpace = try {
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            if (!outputDir.exists() || !outputDir.canRead() || !outputDir.isDirectory) {
                -1L
            } else {
                val fs = StatFs(outputDir.absolutePath)
                fs.availableBlocksLong * fs.blockSizeLong
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }

        if (availableSpace != -1L && availableSpace < sMinSpaceLimit) {
            if (prefs.isAutoDeleting) {
                return deleteOldVideos(outputDir, availableSpace)
            } else {
                return false
            }
        }

        return true
    }

    /**
     * Undoes a started output: closes the descriptor, deletes the MediaStore entry, deletes the
     * file and its media entry, and clears the file name. Each reference is cleared, so a second
     * call does nothing.
     */
    fun cleanupPendingOutput() {
        // Close any pending file descriptor
        pendingDescriptor.get()?.let { descriptor ->
            descriptor.close()
            pendingDescriptor.set(null)
        }

        // Delete pending URI (MediaStore entry)
        pendingUri.get()?.let { uri ->
            try {
                context.contentResolver.delete(uri, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logError(e, "context.contentResolver.delete")
            }
            pendingUri.set(null)
        }

        // Delete pending file
        if (pendingFile.get()?.exists() == true) {
            pendingFile.get()?.let { file ->
                try {
                    file.delete()
                    StorageUtils.uriResolver.deleteMediaFile(context, file)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        pendingFile.set(null)

        fileName.set("")
    }

    /**
     * Returns true at once when nothing needs deleting, and false when deletion is needed but free
     * space is unknown (-1). Files in the Videos folder, except the one being recorded, are
     * deleted in the order KindComparator(9) gives, falling back to natural File order. After each
     * deletion, the remaining size, free space and recorded bytes are measured again.
     */
    fun deleteOldVideos(outputDir: File, freeSpace: Long): Boolean {
        val targetSpace = prefsManager.videoSpace

        // Quit here as can't auto delete if not storage space constrained
        // or there are no videos to delete
        var availableSpace = freeSpace
        var fileSize = getRecordedBytes()
        if (!shouldDeleteOldVideos(outputDir, availableSpace, targetSpace, fileSize)) {
            return true
        } else if (availableSpace == -1L) {
            return false
        }

        val videoFiles = File(outputDir, "Videos").listFiles()
        var sortedFiles: List<File> = emptyList()
        if (videoFiles != null) {
            // Skip the file that is being recorded right now
            val filesList = videoFiles.filter {
                val currentName = fileName.get()
                it.isFile && (currentName.isEmpty() || !it.name.contains(currentName))
            }
            try {
                sortedFiles = filesList.sortedWith(KindComparator(9))
            } catch (e: Exception) {
                AppLogger.logError(e, "failed sorting listFiles for deletion")
                try {
                    sortedFiles = filesList.sorted()
                } catch (e2: Exception) {
                    AppLogger.logError(e2, "failed sorting listFiles for deletion")
                }
            }
        }

        for (file in sortedFiles) {
            if (!shouldDeleteOldVideos(outputDir, availableSpace, targetSpace, fileSize)) {
                return true
            }

            // A file is removed by File.delete plus its media entry, else through the media
            // resolver, else through the storage access framework. When all fail, a toast is shown
            // and the method returns false without trying further files.
            if (file.canWrite() && file.delete()) {
                StorageUtils.uriResolver.deleteMediaFile(context, file)
            } else {
                if (!StorageUtils.uriResolver.deleteMediaFile(context, file)) {
                    if (!StorageUtils.canWriteSafFolder(context, file) ||
                        !StorageUtils.deleteDocumentFile(context, file)) {
                        val text = context.getString(
                            R.string.ph_lined_2s,
                            file.path,
                            context.getString(R.string.msg_no_permission_to_delete_file)
                        )
                        Handler(Looper.getMainLooper()).post(ToastRunnable(1, 0, context, text))
                        return false
                    }

                    StorageUtils.uriResolver.deleteMediaFile(context, file)
                }
            }

            updateRemainingSpace()

            availableSpace = try {
                if (!outputDir.exists()) {
                    outputDir.mkdirs()
                }
                if (!outputDir.exists() || !outputDir.canRead() || !outputDir.isDirectory) {
                    -1L
                } else {
                    val fs = StatFs(outputDir.absolutePath)
                    fs.availableBlocksLong * fs.blockSizeLong
                }
            } catch (e: Exception) {
                e.printStackTrace()
                -1L
            }
            fileSize = getRecordedBytes()
        }

        // True when the loop left enough free space and the folder within its limit; running out
        // of files while deletion is still needed gives false.
        return !shouldDeleteOldVideos(outputDir, availableSpace, targetSpace, fileSize)
    }

    /**
     * -1 when no size limit is set. Otherwise it is remainingBytes plus the live size of the
     * segment being written, read from the file or the descriptor; for example, 900 MiB in the
     * folder plus 50 MiB live gives 950 MiB. The size text is updated as a side effect.
     */
    fun getRecordedBytes(): Long {
        val prefs = prefsManager
        val target = prefs.videoSpace
        return if (target == 0L) {
            -1L
        } else {
            val recordingFileSize = pendingFile.get()?.length() ?: (pendingDescriptor.get()?.statSize ?: 0L)

            val fileSize = remainingBytes + recordingFileSize

            // Update _sizeText
            updateSizeText(fileSize, prefs.videoSpace)

            fileSize
        }
    }

    /**
     * Access for the recorder's top-level jobs (RecorderJobs.kt, RecorderListeners.kt).
     */
    internal val settings: AppSettings
        get() = prefsManager

    internal val appContext: Context
        get() = context

    /**
     * Uses value =, so it must be called on the main thread.
     */
    internal fun setElapsedText(text: String?) {
        _elapsedState.value = text
    }

    /**
     * postValue allows calls from the audio callback's thread.
     */
    internal fun postAudioActive(active: Boolean) {
        _audioState.postValue(active)
    }

    companion object {
        /**
         * Process-wide: every instance reads and writes this same flag, and isRecording gives Java
         * callers the same value.
         */
        private val recordingActive = AtomicReference(false)
        @JvmField
        var cameraRotation: Int? = null

        val isRecordingActive: Boolean
            get() = recordingActive.get()

        // The same state, as the recording screen's helpers call it from Java.
        @JvmStatic
        fun isRecording(): Boolean = isRecordingActive

        /**
         * 120 × 1024 × 1024 = 125,829,120 bytes.
         */
        private val sMinSpaceLimit = 120L * 1024L * 1024L

        // Old videos are deleted while free space is low, or while the videos folder
        // exceeds its size limit and holds more than one file
        fun shouldDeleteOldVideos(outputDir: File, freeSpace: Long, targetSpace: Long, fileSize: Long): Boolean {
            // For example, with 500 MiB free, a 1 GiB limit, 1.1 GiB recorded and five files,
            // deletion continues; with one file left, it stops. With 100 MiB free, deletion
            // continues whatever the size, and a fileSize of -1 never exceeds a limit.
            if (freeSpace >= sMinSpaceLimit) {
                if (targetSpace != 0L && fileSize > targetSpace) {
                    if ((File(outputDir, "Videos").listFiles()?.size ?: 0) > 1) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }
}
