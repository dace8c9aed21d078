package app.carousel;

import android.content.SharedPreferences;

/**
 * Pairs preferences with a key; scale is always 1.0.
 */
public final class PrefsEntry {

	public final Object key;
	public final float scale;
	public final Object preferences;

	public PrefsEntry(SharedPreferences sharedPreferences, String str) {
		this.key = str;
		this.scale = 1.0f;
		this.preferences = sharedPreferences;
	}
}
