/*
 * Backs a Kotlin boolean property with one SharedPreferences key: reads return the stored value or
 * the default, and writes go through apply(). The kind constructor leaves preferences and key
 * null, so getValue or setValue on such an instance throws NullPointerException.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * Boolean preference delegate (AppSettings).
 */
public final class BooleanPref {
  public final SharedPreferences preferences;
  public final String key;
  public final boolean defaultValue;

  // The shrinker merged the consent SDK's request-parameters builder into this class (kind 7, see
  // AdMobManager): t = the debug settings, u = tagForUnderAgeOfConsent, v = the AdMob app id.
  public Object t;
  public boolean u;
  public Object v;

  public BooleanPref(int kind) {
    this.preferences = null;
    this.key = null;
    this.defaultValue = false;
  }

  public BooleanPref(SharedPreferences preferences, String key, boolean defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final boolean getValue(Object thisRef, KProperty property) {
    return this.preferences.getBoolean(this.key, this.defaultValue);
  }

  public final void setValue(Object thisRef, KProperty property, boolean value) {
    // apply() updates the in-memory value at once, so a following getValue sees it before the disk
    // write ends.
    this.preferences.edit().putBoolean(this.key, value).apply();
  }
}
