/*
 * Backs a Kotlin long property with one SharedPreferences key. A missing key reads as the default,
 * and writes go through apply(), so they are visible at once and saved in the background.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/** Long preference delegate. */
public final class LongPref {
  public final String key;
  public final long defaultValue;
  public final SharedPreferences preferences;

  // flags is the default-argument mask of the original constructor; no argument is defaulted here.
  public LongPref(String key, long defaultValue, SharedPreferences preferences, int flags) {
    this.key = key;
    this.defaultValue = defaultValue;
    this.preferences = preferences;
  }

  public final long getValue(Object thisRef, KProperty property) {
    return this.preferences.getLong(this.key, this.defaultValue);
  }

  public final void setValue(Object thisRef, KProperty property, long value) {
    this.preferences.edit().putLong(this.key, value).apply();
  }
}
