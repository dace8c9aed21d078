/*
 * Exposes the app's settings as typed preference objects backed by the default SharedPreferences,
 * with defaults taken from resources or from the current camera's and codec's capabilities at
 * construction time. The constructor order matters: the HEVC flags come first because the camera
 * id list depends on isHevcEnabled, and several later defaults ask for the current camera id. The
 * validate and select methods read a stored value, check it against what CameraHelper reports for
 * the current camera, and write a fallback back when it is not supported, so reading can change
 * stored settings. applyCameraSettings saves per-camera values as JSON under a key built from the
 * old camera id, then restores the new camera's values before switching the id. Each pref access
 * passes the matching entry of the static properties array.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;

import app.util.AppHelpers;
import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import persist.StringSetPref;

import model.CameraSettings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import support.PrefSupport;

import app.storage.StorageUtils;

import camera.CameraHelper;
import camera.RangeComparator;

import app.datastore.ModuleDefinitions;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;


import app.carousel.PrefsEntry;

import mode.DayNightMode;

public final class AppSettings {
  /**
   * Property references handed to every pref's getValue and setValue; accessors pick them by
   * position, so an index stands for one slot in this array, for example 3 with prefCameraIdx, 14
   * with prefVideoFps, 40 with the version code and 57 with timerStartDate. Inserting or removing
   * an entry shifts every later index the accessors use. The accessors use index 29 with
   * prefRulesAutoDeleting and 33 with prefVideoSpace.
   */
  public static final KProperty[] properties = {new MutablePropertyReference1Impl(AppSettings.class, "prefVideoHevc", "getPrefVideoHevc()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoHevcNotSupported", "getPrefVideoHevcNotSupported()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoHevcCheckedSupport", "getPrefVideoHevcCheckedSupport()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefCameraIdx", "getPrefCameraIdx()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoDayNightMode", "getPrefVideoDayNightMode()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoDayNightAutoModeDayTimeHour", "getPrefVideoDayNightAutoModeDayTimeHour()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoDayNightAutoModeNightTimeHour", "getPrefVideoDayNightAutoModeNightTimeHour()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoSizeIdx", "getPrefVideoSizeIdx()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoFocus", "getPrefVideoFocus()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoFocusNight", "getPrefVideoFocusNight()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoControlSceneMode", "getPrefVideoControlSceneMode()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoControlSceneModeNight", "getPrefVideoControlSceneModeNight()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoExposure", "getPrefVideoExposure()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoExposureNight", "getPrefVideoExposureNight()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoFps", "getPrefVideoFps()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefOpticalZoom", "getPrefOpticalZoom()F", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoStabilization", "getPrefVideoStabilization()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoBitrate", "getPrefVideoBitrate()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoOrientation", "getPrefVideoOrientation()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefZoom", "getPrefZoom()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoFlipX", "getPrefVideoFlipX()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoDuration", "getPrefVideoDuration()J", 0), new MutablePropertyReference1Impl(AppSettings.class, "recordPathPref", "getRecordPathPref()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppSettings.class, "photoPathPref", "getPhotoPathPref()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefAudioRecording", "getPrefAudioRecording()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefAudioStereo", "getPrefAudioStereo()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefAudioBitrate", "getPrefAudioBitrate()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefAudioSamplingRate", "getPrefAudioSamplingRate()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "isAudioPriority", "isAudioPriority()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefRulesLoopRecording", "getPrefRulesLoopRecording()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefKeepScreenOn", "getPrefKeepScreenOn()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefLaunchAutoStartRec", "getPrefLaunchAutoStartRec()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefStatusBar", "getPrefStatusBar()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVideoSpace", "getPrefVideoSpace()J", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefShowLockBtn", "getPrefShowLockBtn()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefShowCameraChangeBtn", "getPrefShowCameraChangeBtn()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefShowAudioBtn", "getPrefShowAudioBtn()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefShowOverlay", "getPrefShowOverlay()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefStartStopVoice", "getPrefStartStopVoice()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefFloatSizeIncrease", "getPrefFloatSizeIncrease()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefVersionCode", "getPrefVersionCode()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefShowButtons", "getPrefShowButtons()Ljava/util/Set;", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefOverlayButtons", "getPrefOverlayButtons()Ljava/util/Set;", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefFloatWindowX", "getPrefFloatWindowX()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefFloatWindowY", "getPrefFloatWindowY()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefFloatWindowLandX", "getPrefFloatWindowLandX()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefFloatWindowLandY", "getPrefFloatWindowLandY()I", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefUiClick", "getPrefUiClick()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefUiLongClick", "getPrefUiLongClick()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppSettings.class, "prefPinchToZoom", "getPrefPinchToZoom()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "skipFirstAdsConsent", "getSkipFirstAdsConsent()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "appLaunchCount", "getAppLaunchCount()J", 0), new MutablePropertyReference1Impl(AppSettings.class, "rateDialogWasShown", "getRateDialogWasShown()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "isBeepOnEachNewRec", "isBeepOnEachNewRec()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "isVibrateOnStartStopRec", "isVibrateOnStartStopRec()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "showUiCameraPreview", "getShowUiCameraPreview()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "isStartRecByVolumeDownKey", "isStartRecByVolumeDownKey()Z", 0), new MutablePropertyReference1Impl(AppSettings.class, "timerStartDate", "getTimerStartDate()J", 0), new MutablePropertyReference1Impl(AppSettings.class, "timerDuration", "getTimerDuration()J", 0), new MutablePropertyReference1Impl(AppSettings.class, "timerRepeat", "getTimerRepeat()Z", 0)};
  public final Context context;
  /**
   * Single backing store for every pref field below; the per-camera JSON blobs written by
   * applyCameraSettings live here too.
   */
  public final SharedPreferences preferences;
  /**
   * Together with the next two flags, read by isHevcEnabled, which clears this one when HEVC turns
   * out to be unusable.
   */
  public final BooleanPref prefVideoHevc;
  public final BooleanPref prefVideoHevcNotSupported;
  public final BooleanPref prefVideoHevcCheckedSupport;
  /**
   * Read through getCameraIdx, which replaces a stored id that is not in the current camera list.
   */
  public final StringPref prefCameraIdx;
  public final IntPref prefVideoDayNightMode;
  public final IntPref prefVideoDayNightAutoModeDayTimeHour;
  public final IntPref prefVideoDayNightAutoModeNightTimeHour;
  public final IntPref prefVideoSizeIdx;
  public final IntPref prefVideoFocus;
  public final IntPref prefVideoFocusNight;
  public final IntPref prefVideoControlSceneMode;
  public final IntPref prefVideoControlSceneModeNight;
  public final IntPref prefVideoExposure;
  public final IntPref prefVideoExposureNight;
  public final StringPref prefVideoFps;
  /**
   * Stores the optical zoom as a string; getOpticalZoom parses it and setOpticalZoom writes it,
   * instead of the getValue and setValue calls used elsewhere.
   */
  public final PrefsEntry prefOpticalZoom;
  public final BooleanPref prefVideoStabilization;
  public final IntPref prefVideoBitrate;
  public final IntPref prefVideoOrientation;
  /**
   * Digital zoom in tenths: 10 means 1.0x, and validateZoom divides by 10.
   */
  public final IntPref prefZoom;
  public final BooleanPref prefVideoFlipX;
  /**
   * Read by getRecordingDuration; the default is parsed from a string resource in the constructor.
   */
  public final LongPref prefRecordingDuration;
  public final StringPref recordPathPref;
  public final StringPref photoPathPref;
  public final BooleanPref prefAudioRecording;
  public final BooleanPref prefAudioStereo;
  public final IntPref prefAudioBitrate;
  public final IntPref prefAudioSamplingRate;
  public final BooleanPref prefAudioPriority;
  public final BooleanPref prefRulesAutoDeleting;
  public final BooleanPref prefKeepScreenOn;
  public final BooleanPref prefRulesAutoStart;
  public final BooleanPref prefStatusBar;
  public final LongPref prefVideoSpace;
  public final BooleanPref prefShowOverlayBtn;
  public final BooleanPref prefStartStopVoice;
  public final IntPref prefFloatSizeIncrease;
  /**
   * Holds the button names to show; hasFlashButton tests it for the flash-button entry.
   */
  public final StringSetPref prefShowButtons;
  /**
   * Tested by isOverlayLockShown for the lock-button entry.
   */
  public final StringSetPref prefOverlayButtons;
  public final IntPref prefFloatWindowX;
  public final IntPref prefFloatWindowY;
  public final IntPref prefFloatWindowLandX;
  public final IntPref prefFloatWindowLandY;
  public final StringPref prefUiClick;
  public final StringPref prefUiLongClick;
  public final BooleanPref prefPinchToZoom;
  public final LongPref appLaunchCount;
  public final BooleanPref rateDialogShown;
  public final BooleanPref beepOnEachNewRec;
  public final BooleanPref vibrateOnStartStopRec;
  public final BooleanPref showUiCameraPreview;
  public final BooleanPref startRecByVolumeDownKey;
  public final LongPref timerStartDate;
  public final LongPref timerDuration;
  public final BooleanPref timerRepeat;

  /**
   * Builds every pref in a fixed order. Some defaults call getCameraIdx, isHevcEnabled or
   * CameraHelper, so they can read and even write stored values while construction is still
   * running.
   */
  public AppSettings(Context context) {
    this.context = context;
    // All preferences below share this one file.
    this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    // The HEVC flags must exist before the camera list is queried below, because isHevcEnabled
    // reads them.
    String key = this.context.getString(R.string.pref_video_hevc);
    this.prefVideoHevc = new BooleanPref(this.preferences, key, false);
    key = this.context.getString(R.string.pref_video_hevc_not_supported);
    this.prefVideoHevcNotSupported = new BooleanPref(this.preferences, key, false);
    key = this.context.getString(R.string.pref_video_hevc_checked_support);
    this.prefVideoHevcCheckedSupport = new BooleanPref(this.preferences, key, false);
    key = this.context.getString(R.string.pref_video_camera);
    // Default camera is the first id available for the current HEVC state, or "0" when the list is
    // empty.
    String firstCameraId = (String) CollectionsKt.firstOrNull(CameraHelper.getCameraIds(this.context, this.isHevcEnabled()));
    this.prefCameraIdx = PrefSupport.stringPref(this.preferences, key, firstCameraId == null ? "0" : firstCameraId);
    key = this.context.getString(R.string.pref_video_day_night_mode);
    this.prefVideoDayNightMode = PrefSupport.intPreference(0, this.preferences, key);
    key = this.context.getString(R.string.pref_video_day_night_auto_mode_day_start_time);
    String defaultValue = this.context.getString(R.string.pref_video_day_night_auto_mode_day_start_time_default);
    // Integer.parseInt throws NumberFormatException if the default resource string is not an
    // integer.
    this.prefVideoDayNightAutoModeDayTimeHour = PrefSupport.intPreference(Integer.parseInt(defaultValue), this.preferences, key);
    key = this.context.getString(R.string.pref_video_day_night_auto_mode_night_start_time);
    defaultValue = this.context.getString(R.string.pref_video_day_night_auto_mode_night_start_time_default);
    this.prefVideoDayNightAutoModeNightTimeHour = PrefSupport.intPreference(Integer.parseInt(defaultValue), this.preferences, key);
    key = this.context.getString(R.string.pref_video_size_idx);
    // -1 is out of range for any size list, so selectVideoSize picks and stores a default on first
    // use.
    this.prefVideoSizeIdx = PrefSupport.intPreference(-1, this.preferences, key);
    key = this.context.getString(R.string.pref_video_focus);
    // The -1 default is normally not in the camera's autofocus mode list, so validateFocus
    // replaces it with a supported mode.
    this.prefVideoFocus = PrefSupport.intPreference(-1, this.preferences, key);
    key = this.context.getString(R.string.pref_video_focus_night);
    this.prefVideoFocusNight = PrefSupport.intPreference(-1, this.preferences, key);
    key = this.context.getString(R.string.pref_video_camera_control_scene_mode);
    this.prefVideoControlSceneMode = PrefSupport.intPreference(-1, this.preferences, key);
    key = this.context.getString(R.string.pref_video_camera_control_scene_mode_night);
    this.prefVideoControlSceneModeNight = PrefSupport.intPreference(-1, this.preferences, key);
    key = this.context.getString(R.string.pref_video_exposure);
    this.prefVideoExposure = PrefSupport.intPreference(0, this.preferences, key);
    key = this.context.getString(R.string.pref_video_exposure_night);
    // Night exposure default is per camera; getCameraIdx here needs prefCameraIdx from above and
    // may write a fallback id.
    this.prefVideoExposureNight = PrefSupport.intPreference(SettingsHelper.defaultExposure(this.context, this.getCameraIdx()), this.preferences, key);
    key = this.context.getString(R.string.pref_video_fps_range);
    // A null default means no fps range chosen yet; selectFpsRange fills it.
    this.prefVideoFps = new StringPref(key, (String) null, this.preferences, 0);
    key = this.context.getString(R.string.pref_video_zoom_optical);
    this.prefOpticalZoom = new PrefsEntry(this.preferences, key);
    key = this.context.getString(R.string.pref_video_stabilization);
    // Stabilization defaults to on only when the current camera supports it.
    boolean stabilizationSupported = CameraHelper.INSTANCE.isVideoStabilizationSupported(this.context, this.getCameraIdx());
    this.prefVideoStabilization = new BooleanPref(this.preferences, key, stabilizationSupported);
    key = this.context.getString(R.string.pref_video_bitrate);
    boolean hevc = this.isHevcEnabled();
    String cameraIdx = this.getCameraIdx();
    MediaCodecInfo.VideoCapabilities videoCapabilities = StorageUtils.getVideoCapabilities(hevc);
    // Default video bitrate is what nearestSupported returns for 6,000,000 from the bitrates
    // listed for this camera and the codec chosen by the HEVC flag.
    this.prefVideoBitrate = PrefSupport.intPreference(AppHelpers.nearestSupported(6000000, StorageUtils.getVideoBitrates(cameraIdx, videoCapabilities)), this.preferences, key);
    key = this.context.getString(R.string.pref_video_orientation);
    defaultValue = this.context.getString(R.string.pref_video_orientation_default);
    this.prefVideoOrientation = PrefSupport.intPreference(Integer.parseInt(defaultValue), this.preferences, key);
    key = this.context.getString(R.string.pref_video_zoom_digital);
    // 10 here means 1.0x digital zoom.
    this.prefZoom = PrefSupport.intPreferenceValue(10, this.preferences, key);
    key = this.context.getString(R.string.pref_video_flip_x);
    boolean flipXDefault = this.context.getResources().getBoolean(R.bool.pref_video_flip_x_default);
    this.prefVideoFlipX = new BooleanPref(this.preferences, key, flipXDefault);
    key = this.context.getString(R.string.pref_rules_recording_duration);
    defaultValue = this.context.getString(R.string.pref_rules_recording_duration_default);
    this.prefRecordingDuration = new LongPref(key, Long.parseLong(defaultValue), this.preferences, 0);
    key = this.context.getString(R.string.pref_record_path);
    // CollectionsKt.first throws NoSuchElementException if no recording folder is returned.
    String recordPath = ((File) CollectionsKt.first(StorageUtils.getRecordingFolders(this.context, false))).getAbsolutePath();
    this.recordPathPref = PrefSupport.stringPref(this.preferences, key, recordPath);
    key = this.context.getString(R.string.pref_photo_path);
    String photoPath = ((File) CollectionsKt.first(StorageUtils.getRecordingFolders(this.context, true))).getAbsolutePath();
    this.photoPathPref = PrefSupport.stringPref(this.preferences, key, photoPath);
    key = this.context.getString(R.string.pref_audio_recording);
    // Audio recording defaults to on only when the device reports a microphone.
    boolean hasMicrophone = this.context.getPackageManager().hasSystemFeature("android.hardware.microphone");
    this.prefAudioRecording = new BooleanPref(this.preferences, key, hasMicrophone);
    key = this.context.getString(R.string.pref_audio_stereo);
    this.prefAudioStereo = new BooleanPref(this.preferences, key, true);
    key = this.context.getString(R.string.pref_audio_bitrate);
    cameraIdx = this.getCameraIdx();
    MediaCodecInfo.AudioCapabilities audioCapabilities = StorageUtils.getAudioCapabilities();
    // Audio bitrate and sampling rate defaults are resolved the same way as video bitrate,
    // starting from 128,000 and 44,100.
    this.prefAudioBitrate = PrefSupport.intPreference(AppHelpers.nearestSupported(128000, StorageUtils.getAudioBitrates(this.context, cameraIdx, audioCapabilities)), this.preferences, key);
    key = this.context.getString(R.string.pref_audio_sampling_rate);
    cameraIdx = this.getCameraIdx();
    audioCapabilities = StorageUtils.getAudioCapabilities();
    this.prefAudioSamplingRate = PrefSupport.intPreference(AppHelpers.nearestSupported(44100, StorageUtils.getSupportedSampleRates(cameraIdx, audioCapabilities)), this.preferences, key);
    key = this.context.getString(R.string.pref_audio_priority);
    boolean defaultFlag = this.context.getResources().getBoolean(R.bool.pref_audio_priority_default);
    this.prefAudioPriority = new BooleanPref(this.preferences, key, defaultFlag);
    key = this.context.getString(R.string.pref_rules_auto_deleting);
    defaultFlag = this.context.getResources().getBoolean(R.bool.pref_rules_auto_deleting_default);
    this.prefRulesAutoDeleting = new BooleanPref(this.preferences, key, defaultFlag);
    key = this.context.getString(R.string.pref_keep_screen_on);
    this.prefKeepScreenOn = new BooleanPref(this.preferences, key, true);
    key = this.context.getString(R.string.pref_rules_auto_start);
    defaultFlag = this.context.getResources().getBoolean(R.bool.pref_rules_auto_start_default);
    this.prefRulesAutoStart = new BooleanPref(this.preferences, key, defaultFlag);
    key = this.context.getString(R.string.pref_status_bar);
    this.prefStatusBar = new BooleanPref(this.preferences, key, true);
    key = this.context.getString(R.string.pref_rules_video_space);
    this.prefVideoSpace = new LongPref(key, 0L, this.preferences, 0);
    this.context.getString(R.string.pref_show_lock_btn);
    this.context.getResources().getBoolean(R.bool.pref_show_lock_btn_default);
    this.context.getString(R.string.pref_show_camera_change_btn);
    this.context.getResources().getBoolean(R.bool.pref_show_camera_change_btn_default);
    this.context.getString(R.string.pref_show_audio_btn);
    this.context.getResources().getBoolean(R.bool.pref_show_audio_btn_default);
    key = this.context.getString(R.string.pref_show_overlay_btn);
    defaultFlag = this.context.getResources().getBoolean(R.bool.pref_show_overlay_btn_default);
    this.prefShowOverlayBtn = new BooleanPref(this.preferences, key, defaultFlag);
    key = this.context.getString(R.string.pref_start_stop_voice);
    defaultFlag = this.context.getResources().getBoolean(R.bool.pref_start_stop_voice_default);
    this.prefStartStopVoice = new BooleanPref(this.preferences, key, defaultFlag);
    key = this.context.getString(R.string.pref_float_size_increase);
    this.prefFloatSizeIncrease = PrefSupport.intPreferenceValue(this.context.getResources().getInteger(R.integer.pref_float_size_increase_default), this.preferences, key);
    key = this.context.getString(R.string.pref_version_code);
    // Kept as a local; it is only used by the version check at the end of the constructor.
    IntPref prefVersionCode = PrefSupport.intPreferenceValue(0, this.preferences, key);
    key = this.context.getString(R.string.pref_show_buttons);
    String[] defaultButtons = this.context.getResources().getStringArray(R.array.buttons_entry_default_values);
    this.prefShowButtons = new StringSetPref(this.preferences, key, ArraysKt.toSet(defaultButtons));
    key = this.context.getString(R.string.pref_overlay_buttons);
    defaultButtons = this.context.getResources().getStringArray(R.array.overlay_buttons_entry_default_values);
    this.prefOverlayButtons = new StringSetPref(this.preferences, key, ArraysKt.toSet(defaultButtons));
    key = this.context.getString(R.string.pref_float_window_x);
    this.prefFloatWindowX = PrefSupport.intPreferenceValue(0, this.preferences, key);
    key = this.context.getString(R.string.pref_float_window_y);
    this.prefFloatWindowY = PrefSupport.intPreferenceValue(0, this.preferences, key);
    key = this.context.getString(R.string.pref_float_window_land_x);
    this.prefFloatWindowLandX = PrefSupport.intPreferenceValue(0, this.preferences, key);
    key = this.context.getString(R.string.pref_float_window_land_y);
    this.prefFloatWindowLandY = PrefSupport.intPreferenceValue(0, this.preferences, key);
    key = this.context.getString(R.string.pref_ui_click);
    defaultValue = this.context.getString(R.string.pref_ui_click_none);
    this.prefUiClick = PrefSupport.stringPref(this.preferences, key, defaultValue);
    key = this.context.getString(R.string.pref_ui_long_click);
    defaultValue = this.context.getString(R.string.pref_ui_click_start_stop_rec);
    this.prefUiLongClick = PrefSupport.stringPref(this.preferences, key, defaultValue);
    key = this.context.getString(R.string.pref_pinch_to_zoom);
    defaultFlag = this.context.getResources().getBoolean(R.bool.pref_pinch_to_zoom_default);
    this.prefPinchToZoom = new BooleanPref(this.preferences, key, defaultFlag);
    this.context.getString(R.string.pref_skip_first_consent);
    key = this.context.getString(R.string.pref_app_launch_count);
    // Created with longPreference, which takes no explicit default here, as the timer prefs below
    // also are.
    this.appLaunchCount = PrefSupport.longPreference(this.preferences, key);
    key = this.context.getString(R.string.pref_rate_dialog_shown);
    this.rateDialogShown = new BooleanPref(this.preferences, key, false);
    key = this.context.getString(R.string.pref_beep_each_new_rec);
    defaultFlag = this.context.getResources().getBoolean(R.bool.pref_beep_each_new_rec_default);
    this.beepOnEachNewRec = new BooleanPref(this.preferences, key, defaultFlag);
    key = this.context.getString(R.string.pref_vibrate_rec_start_stop);
    defaultFlag = this.context.getResources().getBoolean(R.bool.pref_vibrate_rec_start_stop_default);
    this.vibrateOnStartStopRec = new BooleanPref(this.preferences, key, defaultFlag);
    key = this.context.getString(R.string.pref_ui_camera_preview);
    this.showUiCameraPreview = new BooleanPref(this.preferences, key, true);
    key = this.context.getString(R.string.pref_start_rec_volume_down_key);
    defaultFlag = this.context.getResources().getBoolean(R.bool.pref_start_rec_volume_down_key_default);
    this.startRecByVolumeDownKey = new BooleanPref(this.preferences, key, defaultFlag);
    key = this.context.getString(R.string.pref_timer_date_start);
    this.timerStartDate = PrefSupport.longPreference(this.preferences, key);
    key = this.context.getString(R.string.pref_timer_duration);
    this.timerDuration = PrefSupport.longPreference(this.preferences, key);
    key = this.context.getString(R.string.pref_timer_repeat);
    this.timerRepeat = new BooleanPref(this.preferences, key, false);
    // Mask 3 clears both flags, so this is getStorageFolder(false, false): the recording folder is
    // created if missing and no writability check runs; the scan callback ignores the uri.
    StorageUtils.scanFile(this.context, getStorageFolderWithDefaults(this, false, false, 3), uri -> kotlin.Unit.INSTANCE);
    // Stored version code differs: re-check the storage folder for very old versions, then store the current one
    if (prefVersionCode.getValue(this, properties[40]) != 35) {
      // A stored value of 0 is the default, meaning nothing was stored, so only stored codes 1 to
      // 3 trigger the writable-folder check; mask 2 clears only the photo flag, giving
      // getStorageFolder(true, false).
      if (prefVersionCode.getValue(this, properties[40]) != 0 && prefVersionCode.getValue(this, properties[40]) < 4) {
        getStorageFolderWithDefaults(this, true, false, 2);
      }
      // Writing 35 makes this block run once after each change of stored code.
      prefVersionCode.setValue(this, properties[40], 35);
    }
  }

  // Bits of mask reset the matching flag to false (default arguments)
  public static File getStorageFolderWithDefaults(AppSettings settings, boolean checkWritable, boolean photo, int mask) {
    if ((mask & 1) != 0) {
      checkWritable = false;
    }

    if ((mask & 2) != 0) {
      photo = false;
    }

    return settings.getStorageFolder(checkWritable, photo);
  }

  public final boolean hasFlashButton() {
    // True only when the user enabled the flash button and the device has a camera flash.
    return this.getShowButtons().contains(this.context.getString(R.string.pref_show_flash_btn)) && this.context.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
  }

  /**
   * Backs the overlay-button setting; the name differs from the pref it reads.
   */
  public final boolean isOverlayShown() {
    return this.prefShowOverlayBtn.getValue(this, properties[37]);
  }

  public final boolean isStartStopVoice() {
    return this.prefStartStopVoice.getValue(this, properties[38]);
  }

  public final boolean isHevcEnabled() {
    // Clears the stored flag when HEVC is on but the device lacks HEVC support or it was marked
    // unsupported, so the flag stays false afterwards until set again. Example: flag true,
    // isHevcSupported false, so the flag is saved as false and false is returned.
    if (this.prefVideoHevc.getValue(this, properties[0]) && (!StorageUtils.isHevcSupported() || this.prefVideoHevcNotSupported.getValue(this, properties[1]))) {
      this.prefVideoHevc.setValue(this, properties[0], false);
    }

    return this.prefVideoHevc.getValue(this, properties[0]);
  }

  public final void setOpticalZoom(float zoom) {
    PrefsEntry entry = this.prefOpticalZoom;
    // Saved as the float's string form, for example 2.5 becomes "2.5"; apply updates the in-memory
    // values at once and writes to disk in the background.
    entry.preferences.edit().putString(entry.key, String.valueOf(zoom)).apply();
  }

  public final void setTimerStartDate(long startDate) {
    this.timerStartDate.setValue(this, properties[57], startDate);
  }

  /**
   * Must be called while prefCameraIdx still holds the old camera, since the save key is built
   * from getCameraIdx. Saves the old camera's values as JSON, loads the new camera's JSON, sets
   * each pref from it or from a default, and only then stores the new id.
   */
  public final void applyCameraSettings(String newCameraIdx) {
    SharedPreferences preferences = this.preferences;
    SharedPreferences.Editor editor = preferences.edit();
    Context context = this.context;
    // The key is a format resource filled with the camera id, so each camera gets its own JSON
    // entry.
    String currentKey = context.getString(R.string.pref_video_camera_settings, this.getCameraIdx());
    int sizeIdx = this.prefVideoSizeIdx.getValue(this, properties[7]);
    int focus = this.prefVideoFocus.getValue(this, properties[8]);
    int focusNight = this.prefVideoFocusNight.getValue(this, properties[9]);
    String fps = this.getFpsRange();
    boolean stabilization = this.isStabilization();
    int zoom = this.prefZoom.getValue(this, properties[19]);
    float opticalZoom = this.getOpticalZoom();
    int sceneMode = this.prefVideoControlSceneMode.getValue(this, properties[10]);
    int sceneModeNight = this.prefVideoControlSceneModeNight.getValue(this, properties[11]);
    int exposure = this.prefVideoExposure.getValue(this, properties[12]);
    int exposureNight = this.prefVideoExposureNight.getValue(this, properties[13]);
    boolean flipX = this.prefVideoFlipX.getValue(this, properties[20]);
    // The loading below reads keys such as prefVideoSizeIdx and prefZoom, so values only
    // round-trip if the JSON Gson writes for CameraSettings uses those names.
    CameraSettings currentSettings = new CameraSettings(sizeIdx, focus, focusNight, fps, zoom, opticalZoom, stabilization, sceneMode, sceneModeNight, exposureNight, exposure, flipX);
    Gson converter = SettingsHelper.json;
    // Committed before the new camera's values overwrite the shared prefs, so the old camera's
    // settings are kept.
    editor.putString(currentKey, converter.toJson(currentSettings)).apply();

    String newKey = context.getString(R.string.pref_video_camera_settings, newCameraIdx);
    String savedFps = null;
    // Null when the new camera has never been saved; every pref below then gets its default.
    String stored = preferences.getString(newKey, null);
    String migrated;
    if (stored != null) {
      // Older settings kept the stabilization mode as a name; map it to the boolean form
      migrated = StringsKt.replace(StringsKt.replace(StringsKt.replace(stored, "\"prefVideoStabilization\":\"OFF\"", "\"prefVideoStabilization\":false", false), "\"prefVideoStabilization\":\"OIS\"", "\"prefVideoStabilization\":false", false), "\"prefVideoStabilization\":\"EIS\"", "\"prefVideoStabilization\":true", false);
    } else {
      migrated = null;
    }

    JsonObject saved;
    if (migrated != null) {
      // Malformed JSON is treated as if nothing was saved, so a corrupt entry resets that camera
      // to defaults rather than failing.
      try {
        saved = converter.fromJson(migrated, JsonObject.class);
      } catch (JsonSyntaxException e) {
        saved = null;
      }
    } else {
      saved = null;
    }

    JsonElement value;
    int newSizeIdx;
    if (saved != null && (value = saved.get("prefVideoSizeIdx")) != null) {
      newSizeIdx = value.getAsInt();
    } else {
      // -1 makes selectVideoSize choose and store a default size for the new camera.
      newSizeIdx = -1;
    }
    this.prefVideoSizeIdx.setValue(this, properties[7], newSizeIdx);

    int newFocus;
    if (saved != null && (value = saved.get("prefVideoFocus")) != null) {
      newFocus = value.getAsInt();
    } else {
      newFocus = -1;
    }
    this.prefVideoFocus.setValue(this, properties[8], newFocus);

    int newFocusNight;
    if (saved != null && (value = saved.get("prefVideoFocusNight")) != null) {
      newFocusNight = value.getAsInt();
    } else {
      newFocusNight = -1;
    }
    this.prefVideoFocusNight.setValue(this, properties[9], newFocusNight);

    if (saved != null) {
      value = saved.get("prefVideoFps");
      if (value != null) {
        savedFps = value.getAsString();
      }
    }
    // Null when absent, which makes selectFpsRange choose a range for the new camera.
    this.prefVideoFps.setValue(this, properties[14], savedFps);

    boolean newStabilization;
    if (saved != null && (value = saved.get("prefVideoStabilization")) != null) {
      newStabilization = value.getAsBoolean();
    } else {
      // Uses newCameraIdx explicitly because prefCameraIdx still points at the old camera at this
      // point.
      newStabilization = CameraHelper.INSTANCE.isVideoStabilizationSupported(context, newCameraIdx);
    }
    this.prefVideoStabilization.setValue(this, properties[16], newStabilization);

    int newZoom;
    if (saved != null && (value = saved.get("prefZoom")) != null) {
      newZoom = value.getAsInt();
    } else {
      // 10 means 1.0x digital zoom, the same as the constructor default.
      newZoom = 10;
    }
    this.prefZoom.setValue(this, properties[19], newZoom);

    float newOpticalZoom;
    if (saved != null && (value = saved.get("prefOpticalZoom")) != null) {
      newOpticalZoom = value.getAsFloat();
    } else {
      newOpticalZoom = 1.0F;
    }
    // Goes through setOpticalZoom because this pref is stored as a string.
    this.setOpticalZoom(newOpticalZoom);

    int newSceneMode;
    if (saved != null && (value = saved.get("prefVideoControlSceneMode")) != null) {
      newSceneMode = value.getAsInt();
    } else {
      newSceneMode = -1;
    }
    this.prefVideoControlSceneMode.setValue(this, properties[10], newSceneMode);

    int newSceneModeNight = -1;
    if (saved != null) {
      value = saved.get("prefVideoControlSceneModeNight");
      if (value != null) {
        newSceneModeNight = value.getAsInt();
      }
    }
    this.prefVideoControlSceneModeNight.setValue(this, properties[11], newSceneModeNight);

    // Declared here but only filled from the saved JSON further down; false when absent.
    boolean newFlipX = false;
    int newExposure;
    if (saved != null && (value = saved.get("prefVideoExposure")) != null) {
      newExposure = value.getAsInt();
    } else {
      newExposure = 0;
    }
    this.prefVideoExposure.setValue(this, properties[12], newExposure);

    int newExposureNight;
    if (saved != null && (value = saved.get("prefVideoExposureNight")) != null) {
      newExposureNight = value.getAsInt();
    } else {
      // Night exposure default for the new camera, again computed from its explicit id.
      newExposureNight = SettingsHelper.defaultExposure(context, newCameraIdx);
    }
    this.prefVideoExposureNight.setValue(this, properties[13], newExposureNight);

    if (saved != null) {
      value = saved.get("prefVideoFlipX");
      if (value != null) {
        newFlipX = value.getAsBoolean();
      }
    }
    this.prefVideoFlipX.setValue(this, properties[20], newFlipX);
    // The camera id is switched last; the stabilization and night-exposure defaults above are
    // computed for the new camera by its id.
    this.prefCameraIdx.setValue(this, properties[3], newCameraIdx);
  }

  /**
   * Returns the stored camera id after making it valid: if it is not in the camera list for the
   * current HEVC state it is replaced and saved. Example: stored "2" with ids ["0", "1"] saves and
   * returns "0"; an empty list saves "0". A call to this getter can therefore write to
   * preferences.
   */
  public final String getCameraIdx() {
    List cameraIds = CameraHelper.getCameraIds(this.context, this.isHevcEnabled());
    String current = this.prefCameraIdx.getValue(this, properties[3]);
    if (!cameraIds.contains(current)) {
      String first = (String) CollectionsKt.firstOrNull(cameraIds);
      String fallback = first == null ? "0" : first;
      this.prefCameraIdx.setValue(this, properties[3], fallback);
    }

    return this.prefCameraIdx.getValue(this, properties[3]);
  }

  /**
   * Returns the day or night scene mode, replacing an unsupported stored value. The fallback order
   * is 5 (night only), then 1, then 18, then the first listed mode. Example: night, modes [0, 1],
   * stored -1, so 5 is missing and 1 is stored in the night pref. An empty mode list makes
   * CollectionsKt.first throw NoSuchElementException.
   */
  public final int validateSceneMode(boolean night) {
    List sceneModes = CameraHelper.INSTANCE.getSceneModes(this.context, this.getCameraIdx());
    IntPref dayPref = this.prefVideoControlSceneMode;
    IntPref nightPref = this.prefVideoControlSceneModeNight;
    if (!sceneModes.contains(!night ? dayPref.getValue(this, properties[10]) : nightPref.getValue(this, properties[11]))) {
      int sceneMode;
      if (night && sceneModes.contains(5)) {
        sceneMode = 5;
      } else if (sceneModes.contains(1)) {
        sceneMode = 1;
      } else if (sceneModes.contains(18)) {
        sceneMode = 18;
      } else {
        sceneMode = ((Number) CollectionsKt.first(sceneModes)).intValue();
      }

      if (!night) {
        dayPref.setValue(this, properties[10], sceneMode);
      } else {
        nightPref.setValue(this, properties[11], sceneMode);
      }
    }

    return !night ? dayPref.getValue(this, properties[10]) : nightPref.getValue(this, properties[11]);
  }

  public final DayNightMode getDayNightMode() {
    DayNightMode[] modes = DayNightMode.values();
    // The stored int is used directly as an ordinal, so DayNightMode's constant order defines the
    // stored meaning. A value outside the array throws ArrayIndexOutOfBoundsException.
    return modes[this.prefVideoDayNightMode.getValue(this, properties[4])];
  }

  /**
   * Returns the day or night exposure compensation, resetting it when outside the camera's range;
   * Range.contains includes both ends. Example: range [-4, 4] and stored day value 6 gives 0
   * stored and returned; out of range at night gives the camera's default exposure instead.
   */
  public final int validateExposure(boolean night) {
    String cameraIdx = this.getCameraIdx();
    Context context = this.context;
    Range range = CameraHelper.INSTANCE.getExposureCompensationRange(context, cameraIdx);
    IntPref dayPref = this.prefVideoExposure;
    IntPref nightPref = this.prefVideoExposureNight;
    if (!range.contains(Integer.valueOf(!night ? dayPref.getValue(this, properties[12]) : nightPref.getValue(this, properties[13])))) {
      int exposure;
      if (night) {
        exposure = SettingsHelper.defaultExposure(context, cameraIdx);
      } else {
        exposure = 0;
      }

      if (!night) {
        dayPref.setValue(this, properties[12], exposure);
      } else {
        nightPref.setValue(this, properties[13], exposure);
      }
    }

    return !night ? dayPref.getValue(this, properties[12]) : nightPref.getValue(this, properties[13]);
  }

  /**
   * Ensures the stored optical zoom equals one of the camera's focal lengths by exact float
   * comparison, which works because the value round-trips through its string form. Example:
   * lengths {4.25, 6.0} and stored 1.0 gives 4.25 stored and returned.
   */
  public final float validateOpticalZoom() {
    float[] focalLengths = CameraHelper.INSTANCE.getFocalLengths(this.context, this.getCameraIdx());
    boolean found = false;

    for (int index = 0; index < focalLengths.length; ++index) {
      if (focalLengths[index] == this.getOpticalZoom()) {
        found = true;
        break;
      }
    }

    if (!found) {
      if (focalLengths.length == 0) {
        // No focal length to fall back on, so the call fails instead of storing a value.
        throw new NoSuchElementException("Array is empty.");
      }

      this.setOpticalZoom(focalLengths[0]);
    }

    return this.getOpticalZoom();
  }

  public final long getVideoSpace() {
    // Space value as stored; this class does not interpret its unit.
    return this.prefVideoSpace.getValue(this, properties[33]);
  }

  /**
   * The default is passed as its string form, so a missing key parses back to the default; a
   * stored string that is not a float makes Float.parseFloat throw NumberFormatException.
   */
  public final float getOpticalZoom() {
    PrefsEntry entry = this.prefOpticalZoom;
    SharedPreferences preferences = entry.preferences;
    String key = entry.key;
    float defaultZoom = entry.defaultValue;
    String stored = preferences.getString(key, String.valueOf(defaultZoom));
    return stored != null ? Float.parseFloat(stored) : defaultZoom;
  }

  public final Set getOverlayButtons() {
    return this.prefOverlayButtons.getValue(this, properties[42]);
  }

  public final Set getShowButtons() {
    return this.prefShowButtons.getValue(this, properties[41]);
  }

  public final String getFpsRange() {
    return this.prefVideoFps.getValue(this, properties[14]);
  }

  public final boolean isStabilization() {
    return this.prefVideoStabilization.getValue(this, properties[16]);
  }

  /**
   * Returns the recording or photo folder from its pref, creating it if needed. With
   * checkWritable, a folder outside the known recording folders that is unwritable or not mounted
   * is replaced in the pref by a usable one. The result is read from the pref again, so it
   * reflects any replacement.
   */
  public final File getStorageFolder(boolean checkWritable, boolean photo) {
    StringPref photoPref = this.photoPathPref;
    StringPref recordPref = this.recordPathPref;
    String path = photo ? photoPref.getValue(this, properties[23]) : recordPref.getValue(this, properties[22]);
    File folder = new File(path);
    try {
      if (folder.exists()) {
        // A regular file at the configured path is deleted and replaced by a directory of the same
        // name.
        if (folder.isFile()) {
          folder.delete();
          folder.mkdirs();
        }
      } else {
        folder.mkdirs();
      }
    } catch (SecurityException e) {
      e.printStackTrace();
    }

    if (checkWritable) {
      Context context = this.context;
      ArrayList folders = StorageUtils.getRecordingFolders(context, photo);
      // Folders in the known list are kept as they are even if unwritable; only other paths are
      // checked and replaced.
      if (!folders.contains(folder)
          && (!folder.canWrite() || !Environment.getExternalStorageState(folder).equals("mounted"))) {
        // Pick the first mounted storage folder that is (or can be made) writable
        Iterator iterator = folders.iterator();
        File writable = null;
        while (iterator.hasNext()) {
          File candidate = (File) iterator.next();
          // mkdirs is only tried when the candidate is not writable yet; the short-circuit skips
          // it otherwise.
          if ((candidate.canWrite() || candidate.mkdirs() && candidate.canWrite())
              && Environment.getExternalStorageState(candidate).equals("mounted")) {
            writable = candidate;
            break;
          }
        }

        if (writable != null) {
          // The toast shows the old and new path so the user learns the save location changed.
          String message = context.getString(R.string.ph_lined_2s, context.getString(R.string.ph_from_path_to_path, folder.getAbsolutePath(), writable.getAbsolutePath()), context.getString(R.string.msg_record_path_has_changed_text));
          AppUtils.showToast(1, 0, context, message, new Handler(Looper.getMainLooper()));
        } else {
          // With no writable candidate the first known folder is stored anyway; an empty list
          // makes first throw NoSuchElementException.
          writable = (File) CollectionsKt.first(folders);
        }

        String absolutePath = writable.getAbsolutePath();
        if (photo) {
          photoPref.setValue(this, properties[23], absolutePath);
        } else {
          recordPref.setValue(this, properties[22], absolutePath);
        }
      }
    }

    String result = photo ? photoPref.getValue(this, properties[23]) : recordPref.getValue(this, properties[22]);
    return new File(result);
  }

  public final long getTimerDuration() {
    return this.timerDuration.getValue(this, properties[58]);
  }

  public final boolean isTimerRepeat() {
    return this.timerRepeat.getValue(this, properties[59]);
  }

  public final long getTimerStartDate() {
    return this.timerStartDate.getValue(this, properties[57]);
  }

  public final long getRecordingDuration() {
    return this.prefRecordingDuration.getValue(this, properties[21]);
  }

  /**
   * Returns the day or night autofocus mode, replacing an unsupported stored value with 3, then 0,
   * then the first listed mode; an empty list makes CollectionsKt.first throw. Example: modes [0,
   * 1], stored -1, so 0 is stored.
   */
  public final int validateFocus(boolean night) {
    List afModes = CameraHelper.INSTANCE.getAfModes(this.context, this.getCameraIdx());
    IntPref dayPref = this.prefVideoFocus;
    IntPref nightPref = this.prefVideoFocusNight;
    if (!afModes.contains(!night ? dayPref.getValue(this, properties[8]) : nightPref.getValue(this, properties[9]))) {
      int focus;
      if (afModes.contains(3)) {
        focus = 3;
      } else if (afModes.contains(0)) {
        focus = 0;
      } else {
        focus = ((Number) CollectionsKt.first(afModes)).intValue();
      }

      if (!night) {
        dayPref.setValue(this, properties[8], focus);
      } else {
        nightPref.setValue(this, properties[9], focus);
      }
    }

    return !night ? dayPref.getValue(this, properties[8]) : nightPref.getValue(this, properties[9]);
  }

  /**
   * Returns the stored fps range when it is one the camera offers, without writing. Otherwise it
   * scans fps from 30 down to 1 and takes the first range, in sorted order, that is not fixed
   * (lower differs from upper) and whose upper bound equals that fps. Example: [30, 30], [24, 24],
   * [10, 24] gives nothing at 30 and [10, 24] at 24. Returns null when the camera lists no ranges.
   */
  public final Range selectFpsRange() {
    Range[] ranges = CameraHelper.INSTANCE.getFpsRanges(this.context, this.getCameraIdx());
    if (ranges.length == 0) {
      return null;
    }

    if (this.getFpsRange() != null && ArraysKt.contains(ranges, SettingsHelper.parseRange(this.getFpsRange()))) {
      return SettingsHelper.parseRange(this.getFpsRange());
    }

    List rangeList = ArraysKt.toList(ranges);
    List sorted = CollectionsKt.sortedWith(rangeList, new RangeComparator(0, ModuleDefinitions.RANGE_COMPARATOR));
    // Look for a variable range whose upper bound is the highest fps, from 30 down to 1
    Iterator fpsIterator = new IntProgression(30, 1, -1).iterator();
    Range range;
    do {
      if (!((IntProgressionIterator) fpsIterator).hasNext()) {
        // No variable range ends at 1 to 30 fps, so the first range in the camera's own order is
        // used, not the sorted one.
        range = (Range) CollectionsKt.first(rangeList);
        break;
      }

      int fps = ((IntProgressionIterator) fpsIterator).nextInt();
      range = null;
      Iterator candidates = sorted.iterator();
      while (candidates.hasNext()) {
        Range candidate = (Range) candidates.next();
        Integer upper;
        if (!PrefSupport.areEqual(candidate.getLower(), candidate.getUpper()) && (upper = (Integer) candidate.getUpper()) != null
            && upper.intValue() == fps) {
          range = candidate;
          break;
        }
      }
    } while (range == null);

    // Saving the chosen range makes later calls take the early return above.
    this.prefVideoFps.setValue(this, properties[14], SettingsHelper.formatRange(range));
    return range;
  }

  public final int getVideoOrientation() {
    return this.prefVideoOrientation.getValue(this, properties[18]);
  }

  /**
   * Returns the size at the stored index when it is in range. Otherwise it prefers 1920x1080 on
   * Android 8.0 (API 26) and later, then 1280x720; before that only 1280x720. Failing those, it
   * takes the last listed size within those bounds, or 0 if none fits, and stores that index. An
   * empty size list makes the final get throw IndexOutOfBoundsException.
   */
  public final Size selectVideoSize() {
    String cameraIdx = this.getCameraIdx();
    boolean hevc = this.isHevcEnabled();
    List sizes = CameraHelper.INSTANCE.getRecordSizes(this.context, cameraIdx, hevc);
    int count = sizes.size();
    IntPref sizePref = this.prefVideoSizeIdx;
    int sizeIdx = sizePref.getValue(this, properties[7]);
    int index = 0;
    if (!(sizeIdx >= 0 && sizeIdx < count)) {
      Size preferred = null;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        for (Object item : sizes) {
          Size candidate = (Size) item;
          if (candidate.getWidth() == 1920 && candidate.getHeight() == 1080) {
            preferred = candidate;
            break;
          }
        }

        if (preferred == null) {
          for (Object item : sizes) {
            Size candidate = (Size) item;
            if (candidate.getWidth() == 1280 && candidate.getHeight() == 720) {
              preferred = candidate;
              break;
            }
          }
        }
      } else {
        for (Object item : sizes) {
          Size candidate = (Size) item;
          if (candidate.getWidth() == 1280 && candidate.getHeight() == 720) {
            preferred = candidate;
            break;
          }
        }
      }

      if (preferred != null) {
        index = sizes.indexOf(preferred);
      } else {
        // Fall back to the last size that fits within the preferred resolution
        int position = 0;
        // Example on API 26+: sizes [4000x3000, 1600x1200, 640x480]; 1600x1200 is too tall, so
        // index 2 is stored.
        for (Object item : sizes) {
          Size candidate = (Size) item;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? candidate.getWidth() <= 1920 && candidate.getHeight() <= 1080
              : candidate.getWidth() <= 1280 && candidate.getHeight() <= 720) {
            index = position;
          }
          position++;
        }
      }

      sizePref.setValue(this, properties[7], index);
    }

    return (Size) sizes.get(sizePref.getValue(this, properties[7]));
  }

  /**
   * Converts stored tenths to a factor and checks it against the camera's zoom range with both
   * bounds cut to one decimal. Example: range [1.0, 7.98] becomes [1.0, 7.9]; stored 79 gives 7.9
   * and is kept, while stored 80 gives 8.0, so 10 is stored and 1.0 returned.
   */
  public final float validateZoom() {
    IntPref zoomPref = this.prefZoom;
    float zoom = zoomPref.getValue(this, properties[19]) / 10.0F;
    Range zoomRange = CameraHelper.INSTANCE.getZoomRange(this.context, this.getCameraIdx());
    if (!new Range<>((int) (((Number) zoomRange.getLower()).floatValue() * 10.0F) / 10.0F,
        (int) (((Number) zoomRange.getUpper()).floatValue() * 10.0F) / 10.0F).contains(Float.valueOf(zoom))) {
      zoomPref.setValue(this, properties[19], 10);
      zoom = 1.0F;
    }

    return zoom;
  }

  public final boolean isAudioRecording() {
    // Needs both the user setting and a microphone on the device, so it can be false even when the
    // setting is on.
    return this.prefAudioRecording.getValue(this, properties[24]) && this.context.getPackageManager().hasSystemFeature("android.hardware.microphone");
  }

  public final boolean isAutoDeleting() {
    return this.prefRulesAutoDeleting.getValue(this, properties[29]);
  }

  public final boolean isOverlayLockShown() {
    // True when the overlay button set contains the lock-button entry from resources.
    return this.getOverlayButtons().contains(this.context.getString(R.string.pref_overlay_lock_btn));
  }
}
