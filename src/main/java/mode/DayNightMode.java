/*
 * Reordering or inserting constants changes what saved ordinals mean.
 */
package mode;

/** Day/night mode of the camera; AppSettings stores its ordinal. */
public enum DayNightMode {
  DAY,
  NIGHT,
  AUTO_DAY_NIGHT
}
