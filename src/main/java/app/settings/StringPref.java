/*
 * Backs a Kotlin String property with one SharedPreferences key; a missing key reads as
 * defaultValue, which may itself be null. Writing null through putString removes the key, so the
 * next read returns the default.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/** String preference delegate; the value may be null. */
public final class StringPref {
  public final String key;
  public final String defaultValue;
  public final SharedPreferences preferences;

  // flags is the default-argument mask of the original constructor; no argument is defaulted here.
  public StringPref(String key, String defaultValue, SharedPreferences preferences, int flags) {
    this.key = key;
    this.defaultValue = defaultValue;
    this.preferences = preferences;
  }

  public final String getValue(Object thisRef, KProperty property) {
    return this.preferences.getString(this.key, this.defaultValue);
  }

  public final void setValue(Object thisRef, KProperty property, String value) {
    this.preferences.edit().putString(this.key, value).apply();
  }
}
