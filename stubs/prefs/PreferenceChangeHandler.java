// Stands for androidx.preference.Preference.OnPreferenceChangeListener under the name that
// app.config.CallbackDispatcher uses, which takes the new value as a Serializable (the values of the
// list, switch and seek-bar preferences all are: String, Boolean, Integer).
package prefs;

import androidx.preference.Preference;

import java.io.Serializable;

public interface PreferenceChangeHandler extends Preference.OnPreferenceChangeListener {
    boolean onPreferenceChange(Preference preference, Serializable newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return onPreferenceChange(preference, (Serializable) newValue);
    }
}
