package app.carousel;

import android.content.SharedPreferences;

/**
 * The optical zoom's float preference, stored as text: its key, its default 1.0 and the preferences.
 */
public final class PrefsEntry {

	public final String key;
	public final float defaultValue;
	public final SharedPreferences preferences;

	public PrefsEntry(SharedPreferences sharedPreferences, String key) {
		this.key = key;
		this.defaultValue = 1.0f;
		this.preferences = sharedPreferences;
	}
}
