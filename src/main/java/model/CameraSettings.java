/*
 * An immutable snapshot of one camera's preferences: every field is final and set once by the
 * constructor, so changing a value means building a new instance. Focus, scene mode and exposure
 * each have a day and a night field, fps is kept as text, and optical zoom is a float beside the
 * integer zoom.
 */
package model;

/**
 * One camera's saved settings, stored by AppSettings as JSON (Gson). The field names are the JSON
 * keys that AppSettings.applyCameraSettings reads back.
 */
public final class CameraSettings {
  public final int prefVideoSizeIdx;
  public final int prefVideoFocus;
  public final int prefVideoFocusNight;
  public final String prefVideoFps;
  public final int prefZoom;
  public final float prefOpticalZoom;
  public final boolean prefVideoStabilization;
  public final int prefVideoControlSceneMode;
  public final int prefVideoControlSceneModeNight;
  public final int prefVideoExposureNight;
  public final int prefVideoExposure;
  public final boolean prefVideoFlipX;

  /**
   * Parameters follow field order exactly; most are int, so two swapped arguments still compile
   * and land in the wrong fields.
   */
  public CameraSettings(int prefVideoSizeIdx, int prefVideoFocus, int prefVideoFocusNight, String prefVideoFps, int prefZoom, float prefOpticalZoom, boolean prefVideoStabilization, int prefVideoControlSceneMode, int prefVideoControlSceneModeNight, int prefVideoExposureNight, int prefVideoExposure, boolean prefVideoFlipX) {
    this.prefVideoSizeIdx = prefVideoSizeIdx;
    this.prefVideoFocus = prefVideoFocus;
    this.prefVideoFocusNight = prefVideoFocusNight;
    this.prefVideoFps = prefVideoFps;
    this.prefZoom = prefZoom;
    this.prefOpticalZoom = prefOpticalZoom;
    this.prefVideoStabilization = prefVideoStabilization;
    this.prefVideoControlSceneMode = prefVideoControlSceneMode;
    this.prefVideoControlSceneModeNight = prefVideoControlSceneModeNight;
    this.prefVideoExposureNight = prefVideoExposureNight;
    this.prefVideoExposure = prefVideoExposure;
    this.prefVideoFlipX = prefVideoFlipX;
  }
}
