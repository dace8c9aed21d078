package mode;

/** Day/night mode of the camera; AppSettings stores its ordinal. */
public enum ActionType {
  DAY,
  NIGHT,
  AUTO_DAY_NIGHT
}
