// Stands for androidx.preference's PreferenceManager.getDefaultSharedPreferencesName (private in
// the served library) under the shrunk class name that AppSettings calls: the default preferences
// file name, package name + "_preferences".
package preference;

import android.content.Context;

public final class ScheduledStart {
    private ScheduledStart() {
    }

    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
