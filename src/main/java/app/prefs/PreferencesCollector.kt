package app.prefs

import kotlinx.coroutines.flow.first

// Reads the stored preferences once and hands a frozen copy back to the source.
suspend fun collectPreferences(source: SettingsSource) {
    // first() takes the current snapshot and stops collecting.
    val prefs = source.dataStore.data.first()
    source.update(prefs.toPreferences())
}
