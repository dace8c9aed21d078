/*
 * Static factories for AppSettings' IntPref, LongPref and StringPref delegates; their parameter
 * orders differ, so match each signature when adding a setting.
 */
package support;

import android.content.SharedPreferences;

import app.settings.IntPref;
import app.settings.LongPref;
import app.settings.StringPref;

import kotlin.jvm.internal.Intrinsics;

/** Factories for AppSettings' preference delegates. */
public final class PrefSupport {
  private PrefSupport() {
  }

  public static StringPref stringPref(SharedPreferences preferences, String key, String defaultValue) {
    return new StringPref(key, defaultValue, preferences, 0);
  }

  // A setting that the settings screen shows as a list: the number is stored as text.
  public static IntPref intPreference(int defaultValue, SharedPreferences preferences, String key) {
    return new IntPref(key, defaultValue, preferences, true);
  }

  // A number that only the code (or a seek bar) writes: stored as an int.
  public static IntPref intPreferenceValue(int defaultValue, SharedPreferences preferences, String key) {
    return new IntPref(key, defaultValue, preferences);
  }

  /**
   * The default is fixed at 0L.
   */
  public static LongPref longPreference(SharedPreferences preferences, String key) {
    return new LongPref(key, 0L, preferences, 0);
  }

  /**
   * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
   * first.equals(second) decides.
   */
  public static boolean areEqual(Object first, Object second) {
    return Intrinsics.areEqual(first, second);
  }
}
