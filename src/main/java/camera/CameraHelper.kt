/*
 * Reads Camera2 characteristics and recording profiles to work out which cameras the app can offer
 * and what each one supports: record sizes, frame-rate ranges, focus and scene modes, zoom,
 * stabilization and rotation. Most lookups go through getCharacteristics and store their answer in
 * a per-camera-id map on first use, so later calls skip the camera service. getCameraIds builds
 * the ordered camera list and depends on getRecordSizes, which in turn uses filterSupportedSizes.
 * describeCameras turns that list into display labels.
 */
package camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.CamcorderProfile
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Build
import android.util.Range
import android.util.Size
import android.view.Surface

import app.common.Api31Impl
import com.quadelix.backgroundvideorecorder.R

import app.storage.StorageUtils
import logging.AppLogger

import java.util.Locale
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.tan

object CameraHelper {
	@JvmField
	val isApi28 = Build.VERSION.SDK_INT == Build.VERSION_CODES.P

	/**
	 * Each of these maps is keyed by camera id and filled lazily by the getter of the same kind.
	 */
	val outputSizesCache = mutableMapOf<String, List<Size>>()
	val recordSizesCache = mutableMapOf<String, List<Size>>()
	val fpsRangesCache = mutableMapOf<String, Array<Range<Int>>>()
	val afModesCache = mutableMapOf<String, List<Int>>()
	val sceneModesCache = mutableMapOf<String, List<Int>>()
	private val stabilizationCache = mutableMapOf<String, Boolean>()
	val zoomSupportCache = mutableMapOf<String, Boolean>()
	val zoomRangeCache = mutableMapOf<String, Range<Float>>()
	@JvmField
	val zoomRatioCameraIds = mutableSetOf<String>()
	private val exposureRangeCache = mutableMapOf<String, Range<Int>>()
	private val activeArrayCache = mutableMapOf<String, Rect?>()
	val fullHdSize = Resolution(1920, 1080)
	private val frontFacingCache = mutableMapOf<String, Boolean>()
	private val focalLengthsCache = mutableMapOf<String, FloatArray>()

	@JvmField
	var cameraIdList: List<String>? = null
	/**
	 * Set before cameraIdList in getCameraIds, so once cameraIdList is non-null this is non-null
	 * too, which the early return there relies on.
	 */
	private var cachedCameraIds: ArrayList<String>? = null
	@JvmField
	var extraCameraIds: ArrayList<String>? = null

	/**
	 * Drops sizes 300 pixels wide or narrower, such as 176x144, and sizes the encoder rejects; if
	 * no video capabilities are reported, only the width test applies. Survivors are sorted by
	 * width, then height, ascending. If nothing survives, the unfiltered input is returned.
	 */
	fun filterSupportedSizes(sizes: List<Size>, hevc: Boolean, cameraId: String): List<Size> {
		val capabilities = StorageUtils.getVideoCapabilities(hevc)
		getMaxRecordingSize(cameraId)

		return sizes
			.filter {
				it.width > 300 && capabilities?.isSizeSupported(it.width, it.height) ?: true
			}
			.sortedWith(compareBy<Size>({ it.width }, { it.height }))
			.takeIf { it.isNotEmpty() }
			?: sizes
	}

	/**
	 * On API 31 and later, audio takes the highest audio bitrate, and video takes the bitrate of
	 * the largest-resolution video profile. Earlier levels use the legacy QUALITY_HIGH profile,
	 * which does not depend on cameraId.
	 */
	fun getMaxBitrate(cameraId: String, audio: Boolean) =
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			Api31Impl.getHighQualityProfiles(cameraId)?.let {
				if(audio) it.audioProfiles.maxBy { it.bitrate } ?.bitrate
				else it.videoProfiles.maxBy { it.width * it.height } ?.bitrate
			}
		} else {
			CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
				?.let { if(audio) it.audioBitRate else it.videoBitRate }
		}

	/**
	 * The long side is raised to at least 1920 and the short side to at least 1080, and the result
	 * is always landscape: 1280x720 gives 1920x1080, 720x1280 gives 1920x1080, and 3840x2160 stays
	 * as it is.
	 */
	fun getMaxRecordingSize(cameraId: String) =
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			Api31Impl.getHighQualityProfiles(cameraId)
				?.videoProfiles
				?.maxBy { it.width * it.height }
				?.let { Size(it.width, it.height) }
		} else {
			CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
				?.let { Size(it.videoFrameWidth, it.videoFrameHeight) }
		}?.let { Size(
			max(max(it.width, it.height), 1920),
			max(min(it.width, it.height), 1080)
		) }

	@JvmStatic
	fun getCharacteristics(context: Context, cameraId: String) =
		context.cameraManager.getCameraCharacteristics(cameraId)

	@JvmStatic
	fun getCameraIds(context: Context, hevc: Boolean): List<String> {
        val manager = context.cameraManager
		val currentIds = manager.cameraIdList
		// The cache is reused when the system reports as many ids as last time; only the count is
		// compared, not the ids.
		if(cameraIdList?.size == currentIds.size) return cachedCameraIds!!

		val targetSize = currentIds.size
		val rawIds = mutableSetOf<String>()
		rawIds += currentIds.asList()
		// Collects the physical sub-cameras of logical multi-cameras; a camera whose
		// characteristics cannot be read adds none.
		val physicalIds = currentIds
			.map {
				try {
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						manager.getCameraCharacteristics(it)
							.takeIf { characteristics -> isLogicalMultiCamera(context, it, characteristics) }
							?.physicalCameraIds
							?: emptySet()
					} else emptySet()
				} catch (e1: Throwable) {
					emptySet<String>()
				}
			}
			.flatMap { it }
		// Physical ids join the candidates only on API 28, matching isLogicalMultiCamera.
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) rawIds += physicalIds
		val probedIds =
			listOf("pixel", "google")
				.takeIf { targetSize <= 2 && Build.MANUFACTURER.lowercase(Locale.ENGLISH) !in it && Build.BRAND.lowercase(Locale.ENGLISH) !in it }
				?.run {
					// probe numeric ids that the camera id list does not report
					(0..511)
						.asSequence()
						.map { it.toString() }
						.filter {
							it !in physicalIds
									&& it !in currentIds
						}
						.mapNotNull {
							// An id counts as present when its characteristics can be read; the
							// call throws for unknown ids, and runCatching turns that into null.
							runCatching {
								manager.getCameraCharacteristics(it)
								rawIds += it
								it
							}.getOrNull()
						}
						.toList()
						.takeIf { it.isNotEmpty() }
				}

		if(!probedIds.isNullOrEmpty()) {
			extraCameraIds = ArrayList(probedIds)
		}
		// Keeps only cameras that offer at least one record size and whose characteristics can be
		// read. Because getRecordSizes caches an empty list on failure, a camera that failed once
		// stays excluded.
		cachedCameraIds = ArrayList(
			rawIds.filter { getRecordSizes(context, it, hevc).isNotEmpty() }
				.mapNotNull {
					try {
						Pair(it, manager.getCameraCharacteristics(it))
					} catch (e: Exception) {
						AppLogger.log(e)
						null
					}
				}
				.sortedWith { left, right ->
					// back-facing cameras first
					compareValues(
						right.second.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK,
						left.second.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
					)
				}
				.map { it.first }
		)
		
		// Stored after cachedCameraIds so the size check at the top never sees this set while the
		// cache is still null.
		cameraIdList = currentIds.toList()
		return cachedCameraIds!!
	}

	val Context.cameraManager get() =
		this.getSystemService(Context.CAMERA_SERVICE) as CameraManager

	fun describeCameras(context: Context, camera_ids: List<String>): ArrayList<String> {
		val manager = context.cameraManager
		// running number of cameras per lens facing
		val facing_counts = HashMap<Int?, Int>()
		return camera_ids.mapTo(ArrayList(camera_ids.size)) {
			val camera_characteristics = manager.getCameraCharacteristics(it)
			val camera_facing = camera_characteristics.get(CameraCharacteristics.LENS_FACING)
			if(camera_facing != null) facing_counts[camera_facing] = (facing_counts[camera_facing] ?: 0) + 1
			val format_idx = facing_counts[camera_facing] ?: 1
			val camera_aperture: String? =
				camera_characteristics
					.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)
					?.joinToString(", ") { aperture -> "f/$aperture" }
			// Uses the first reported focal length and the sensor height to get a vertical field
			// of view, then widens it by a 16:9 ratio for the horizontal one; both are rounded to
			// whole degrees. The result is null if either value is missing.
			val camera_fovs = camera_characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
				?.getOrNull(0)
				?.let { l ->  camera_characteristics
						.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
						?.run {
							val vertical_rad = Math.toRadians(atan((height / (l * 2f)).toDouble()) * 2f * 180.0 / PI)
							val horizontal_rad = atan(tan(vertical_rad / 2) * 1.77777777778) * 2.0
							val vertical_deg = Math.toDegrees(atan(tan(vertical_rad / 2.0) * 100.0 / 100.0) * 2.0)
							val horizontal_deg = Math.toDegrees(atan(tan(horizontal_rad / 2.0) * 100.0 / 100.0) * 2.0)
							Size(horizontal_deg.roundToInt(), vertical_deg.roundToInt())
						}
				}

			var camera_name = context.getString(
				R.string.ph_space_2s,
				context.getString(when(camera_facing) {
					CameraCharacteristics.LENS_FACING_BACK -> R.string.camera_back
					CameraCharacteristics.LENS_FACING_FRONT -> R.string.camera_front
					CameraCharacteristics.LENS_FACING_EXTERNAL -> R.string.camera_external
					else -> R.string.camera
				}),
				context.getString(R.string.format_number_digit, format_idx)
			)

			if(camera_aperture != null)
				// Aperture and field of view are each appended only when known, so the label can
				// have one, two or three parts.
				camera_name = context.getString(R.string.ph_lined_2s, camera_name, context.getString(R.string.ph_colon_2s, context.getString(R.string.camera_aperture), camera_aperture))

			if(camera_fovs != null)
				camera_name = context.getString(
					R.string.ph_lined_2s,
					camera_name,
					context.getString(
						R.string.ph_colon_2s,
						context.getString(R.string.camera_fov_text),
						context.getString(
							R.string.ph_comma_2s,
							context.getString(
								R.string.ph_space_2s,
								context.getString(R.string.camera_fov_horbizonal_text),
								camera_fovs.width.toString() + "\u00B0"
							),
							context.getString(
								R.string.ph_space_2s,
								context.getString(R.string.camera_fov_vertical_text),
								camera_fovs.height.toString() + "\u00B0"
							)
						)
					)
				)
			camera_name
		}
	}

    fun getActiveArraySize(context: Context, cameraId: String, characteristics: CameraCharacteristics) =
		activeArrayCache.getOrPut(cameraId) {
			characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
		}


	@Throws(CameraAccessException::class)
	@JvmStatic
	fun isFrontFacing(context: Context, cameraId: String) =
		frontFacingCache[cameraId] ?: run {
			(getCharacteristics(context, cameraId).get(CameraCharacteristics.LENS_FACING)
				?.takeIf { it == CameraCharacteristics.LENS_FACING_FRONT }
				?.let { true } ?: false)
				.also { result -> frontFacingCache[cameraId] = result }
		}

	fun isLogicalMultiCamera(context: Context, cameraId: String, characteristics: CameraCharacteristics) =
        if (isApi28) {
			val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            capabilities != null && capabilities.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA)
        } else false

	fun hasMultipleFocalLengths(context: Context, cameraId: String) =
		getFocalLengths(context, cameraId).size > 2

	/**
	 * Keeps only off, continuous-video and continuous-picture, in that fixed order, from the modes
	 * the camera lists; falls back to off alone when none match.
	 */
	fun getAfModes(context: Context, cameraId: String) =
		afModesCache.getOrPut(cameraId) {
			getCharacteristics(context, cameraId)
				.let {
					it.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) ?: intArrayOf()
				}
				.let { modes ->
					listOf(
						CameraCharacteristics.CONTROL_AF_MODE_OFF,
						CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO,
						CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE
					)
						.filter { afMode ->
							afMode in modes
						}
				}
				.takeIf { it.isNotEmpty() }
				?: listOf(CameraCharacteristics.CONTROL_AF_MODE_OFF)
		}

	/**
	 * Sorted by lower and then upper bound, then filtered: [15,30], [30,30] and [60,120] leave
	 * [15,30] and [30,30].
	 */
	fun getFpsRanges(context: Context, cameraId: String) =
		fpsRangesCache.getOrPut(cameraId) {
			(getCharacteristics(context, cameraId)
				.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
				?: emptyArray())
				.sortedWith { left, right -> compareValuesBy(left, right, { it.lower }, { it.upper }) }
				.filter { it.lower <= 60 && it.upper <= 60 }
				.toTypedArray()
		}

	/**
	 * Same pattern as getAfModes: four known scene modes in a fixed order, or disabled alone when
	 * none are listed.
	 */
	fun getSceneModes(context: Context, cameraId: String) =
		sceneModesCache.getOrPut(cameraId) {
			getCharacteristics(context, cameraId)
				.let {
					it.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES) ?: intArrayOf()
				}
				.let { modes ->
					listOf(
						CameraCharacteristics.CONTROL_SCENE_MODE_FACE_PRIORITY,
						CameraCharacteristics.CONTROL_SCENE_MODE_HDR,
						CameraCharacteristics.CONTROL_SCENE_MODE_NIGHT,
						CameraCharacteristics.CONTROL_SCENE_MODE_DISABLED
					)
						.filter { sceneMode ->
							sceneMode in modes
						}
				}
				.takeIf { it.isNotEmpty() }
				?: listOf(CameraCharacteristics.CONTROL_SCENE_MODE_DISABLED)
		}

	/**
	 * A camera without a reported range gets Range(0, 0), which callers can take as no
	 * compensation.
	 */
	fun getExposureCompensationRange(context: Context, cameraId: String): Range<Int> {
		var range = exposureRangeCache[cameraId]
		if(range != null) return range
		range = getCharacteristics(context, cameraId)
			.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
			?: Range(0, 0)
		exposureRangeCache[cameraId] = range
		return range
	}

	fun getFocalLengths(context: Context, cameraId: String) =
		focalLengthsCache.getOrPut(cameraId) {
			getCharacteristics(context, cameraId)
				.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
				.let {
					// 1f goes in front of the reported focal lengths
					floatArrayOf(1f) + (it ?: floatArrayOf())
				}
		}

	/**
	 * Any failure, including a missing stream configuration map hit by the !!, caches an empty
	 * list for this camera.
	 */
	fun getJpegSizes(context: Context, cameraId: String) =
		outputSizesCache.getOrPut(cameraId) {
			val characteristics = getCharacteristics(context, cameraId)
			try {
				characteristics
					.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
					.getOutputSizes(ImageFormat.JPEG)
					.toList()
			} catch (e: Exception) {
				emptyList()
			}
		}

	fun getCameraRotation(displayRotation: Int, context: Context, cameraId: String, videoMode: Boolean): Int {
		// Sensors reporting orientation 0 skip the general formula: tablets follow the display
		// rotation directly, and other devices use a table shifted by 90 degrees.
		if(getSensorOrientation(context, cameraId) == 0) return when {
			context.resources.getBoolean(R.bool.isTablet) -> when(displayRotation) {
				Surface.ROTATION_0 -> 0
				Surface.ROTATION_90 -> 90
				Surface.ROTATION_180 -> 180
				else -> 270
			}
			else -> when(displayRotation) {
				Surface.ROTATION_0 -> 90
				Surface.ROTATION_90 -> 0
				Surface.ROTATION_180 -> 270
				else -> 180
			}
		}

		val characteristics = getCharacteristics(context, cameraId)
		val deviceOrientation =
			getSensorOrientation(context, cameraId)
		var rotation = 0
		// Tablets shift the display rotation by 90 degrees, phones use it as is; on a phone a
		// value other than the four constants leaves 0.
		if(context.resources.getBoolean(R.bool.isTablet)) when(displayRotation) {
			Surface.ROTATION_0 -> rotation = 90
			Surface.ROTATION_90 -> rotation = 0
			Surface.ROTATION_270 -> rotation = 180
			else -> rotation = 270
		} else when(displayRotation) {
			Surface.ROTATION_0 -> rotation = 0
			Surface.ROTATION_90 -> rotation = 90
			Surface.ROTATION_180 -> rotation = 180
			Surface.ROTATION_270 -> rotation = 270
		}
		val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
		// Back or unknown-facing cameras, and front cameras in video mode at rotation 0, use
		// sensor minus display. Other front cameras mirror it: a phone, back sensor at 90 and
		// ROTATION_90 give (90-90+360)%360 = 0. A front sensor at 270 with ROTATION_0 gives
		// 360-270 = 90, or 270 in video mode.
		rotation = if(facing == null || facing != CameraMetadata.LENS_FACING_FRONT || rotation == 0 && videoMode)
			deviceOrientation - rotation + 360
		else
			360 - (deviceOrientation + rotation) % 360
		rotation %= 360
		return rotation
	}

	fun getRecordSizes(context: Context, cameraId: String, hevc: Boolean): List<Size> {
		recordSizesCache[cameraId]?.let { return it }
		var list = emptyList<Size>()
		val characteristics =
			getCharacteristics(context, cameraId)
		try {
			val config = characteristics
				.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
			// Falls back from MediaRecorder to MediaCodec and then SurfaceTexture output sizes,
			// taking the first non-empty list.
			var choices = config.getOutputSizes(MediaRecorder::class.java)
			if(choices.isEmpty()) choices = config.getOutputSizes(MediaCodec::class.java)
			if(choices.isEmpty()) choices = config.getOutputSizes(SurfaceTexture::class.java)
			if(choices.isNotEmpty())
				// toSet removes duplicate sizes before filtering.
				list = filterSupportedSizes(choices.toSet().toList().toList(), hevc, cameraId)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Stored even when empty or after an exception, so the camera is never queried again for
		// this.
		recordSizesCache[cameraId] = list
		return list
	}

	fun getZoomRange(context: Context, cameraId: String): Range<Float> {
		var value = zoomRangeCache[cameraId]
		if(value != null) return value

		val characteristics =
			getCharacteristics(context, cameraId)

		// From API 30 the zoom-ratio range is preferred, and the camera is flagged as ratio-based
		// only when the range has a real span.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			value = getCharacteristics(context, cameraId).get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
			if (value != null && value.lower != value.upper) {
				zoomRatioCameraIds.add(cameraId)
			}
		}

		if(value == null) {
			// Without a ratio range, zoom runs from 1 to the maximum digital zoom; a missing value
			// gives Range(1, 1), which isZoomSupported treats as no zoom.
			val maxZoom = characteristics
				.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
				?: 1f
			value = Range(1f, maxZoom)
		}

		zoomRangeCache[cameraId] = value
		return value
	}


	fun isVideoStabilizationSupported(context: Context, cameraId: String): Boolean {
		var value = stabilizationCache[cameraId]
		if (value != null) return value
		value = getCharacteristics(context, cameraId)
			.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
			?.contains(CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON)
			?: false
		stabilizationCache[cameraId] = value
		return value
	}

	fun isZoomSupported(context: Context, cameraId: String) =
		zoomSupportCache[cameraId] ?: run {
			val characteristics = getCharacteristics(context, cameraId)
			// getZoomRange must run before the zoomRatioCameraIds check below, because it is what
			// adds this camera to that set.
			val range = getZoomRange(context, cameraId)
			val activeArray = getActiveArraySize(context, cameraId, characteristics)

			(range.run { lower != upper }
					&& (activeArray != null || cameraId in zoomRatioCameraIds)
					)
				.also { zoomSupportCache[cameraId] = it }
		}

	fun getSensorOrientation(context: Context, cameraId: String) =
		getCharacteristics(context, cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
}
