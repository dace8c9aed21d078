/*
 * A read-only property delegate: getValue looks up the set stored under key in the given
 * preferences, gives defaultValue when the key is absent, and ignores thisRef and property.
 */
package persist;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.reflect.KProperty;

/** String-set preference delegate. */
public final class StringSetPref {
  public final SharedPreferences preferences;
  public final String key;
  public final Set<String> defaultValue;

  public StringSetPref(SharedPreferences preferences, String key, Set<String> defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final Set<String> getValue(Object thisRef, KProperty property) {
    return this.preferences.getStringSet(this.key, this.defaultValue);
  }
}
