/*
 * Backs a Kotlin int property with one SharedPreferences key, stored either as an int or as
 * decimal text. The three-argument constructor picks int storage.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * Int preference delegate. With asText the number is kept as text, as the settings screen's list
 * preferences store their values (PrefSupport.intPreference); else as an int.
 */
public final class IntPref {
  public final String key;
  public final int defaultValue;
  public final SharedPreferences preferences;
  public final boolean asText;

  public IntPref(String key, int defaultValue, SharedPreferences preferences) {
    this(key, defaultValue, preferences, false);
  }

  public IntPref(String key, int defaultValue, SharedPreferences preferences, boolean asText) {
    this.key = key;
    this.defaultValue = defaultValue;
    this.preferences = preferences;
    this.asText = asText;
  }

  public final int getValue(Object thisRef, KProperty property) {
    if (this.asText) {
      String text = this.preferences.getString(this.key, null);
      // A missing key gives the default. Stored text must be a decimal int: "1500000" reads as
      // 1500000, while other text throws NumberFormatException.
      return text == null ? this.defaultValue : Integer.parseInt(text);
    }
    // In int mode, a key holding text or another type makes getInt throw ClassCastException.
    return this.preferences.getInt(this.key, this.defaultValue);
  }

  public final void setValue(Object thisRef, KProperty property, int value) {
    if (this.asText) {
      // String.valueOf writes the form that getValue parses back: 30 is stored as "30".
      this.preferences.edit().putString(this.key, String.valueOf(value)).apply();
      return;
    }
    this.preferences.edit().putInt(this.key, value).apply();
  }
}
