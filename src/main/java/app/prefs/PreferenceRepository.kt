/*
 * Chooses a sampling ratio from two settings sources: one built from the context, and one backed
 * by a shared DataStore together with installation and app data. resolveSuspending refreshes both
 * sources, primary first. resolveRatio then returns the first value that lies in 0..1, or 1.0 if
 * neither does.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.appinfo.AppInfo
import com.google.firebase.installations.FirebaseInstallationsApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PreferenceRepository(
    context: Context,
    blockingDispatcher: CoroutineContext,
    backgroundDispatcher: CoroutineContext,
    installationsApi: FirebaseInstallationsApi,
    appInfo: AppInfo,
) {
    companion object {
        /**
         * Held in the companion so every repository uses one store for this file; the supervisor
         * job keeps one failed task from cancelling the store's scope.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "session_settings",
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }

    val primarySource: SessionConfigSource = ManifestSessionConfig(context)
    val fallbackSource: SessionConfigSource = FirebaseSettingsSource(
        backgroundDispatcher,
        installationsApi,
        appInfo,
        SettingsFetcher(appInfo, blockingDispatcher),
        context.dataStore,
    )

    suspend fun resolveSuspending() {
        primarySource.refreshSettings()
        fallbackSource.refreshSettings()
    }

    fun resolveRatio(): Double {
        val primary = primarySource.getSamplingRate()
        // A primary of 0.25 is returned as is; a null or 1.5 falls through to the fallback, and if
        // that is also null or out of range the result is 1.0.
        if (primary != null && primary.toDouble() in 0.0..1.0) return primary.toDouble()
        val fallback = fallbackSource.getSamplingRate()
        if (fallback != null && fallback.toDouble() in 0.0..1.0) return fallback.toDouble()
        return 1.0
    }
}
