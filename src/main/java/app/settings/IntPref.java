package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/** Int preference delegate. */
public final class IntPref {
  public final String key;
  public final int defaultValue;
  public final SharedPreferences preferences;

  public IntPref(String key, int defaultValue, SharedPreferences preferences) {
    this.key = key;
    this.defaultValue = defaultValue;
    this.preferences = preferences;
  }

  public final int getValue(Object thisRef, KProperty property) {
    return this.preferences.getInt(this.key, this.defaultValue);
  }

  public final void setValue(Object thisRef, KProperty property, int value) {
    this.preferences.edit().putInt(this.key, value).apply();
  }
}
