package setup

import android.os.Handler
import app.settings.AppSettings
import app.ui.helpers.VoiceStatus
import com.quadelix.backgroundvideorecorder.app.App
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module

/**
 * The app's Koin declarations, by kind: 0 fills the app module (the definitions of ModuleDefinitions
 * cases 1-3: main-thread handler, settings, spoken status); 1 is the startKoin body.
 */
class ModuleLoader(private val app: App, private val kind: Int) {

    fun load(target: Any) {
        when (kind) {
            0 -> {
                val module = target as Module
                module.single<Handler> { Handler(androidContext().mainLooper) }
                module.single<AppSettings> { AppSettings(androidContext()) }
                module.single<VoiceStatus> { VoiceStatus(androidContext()) }
            }
            1 -> {
                val koinApplication = target as KoinApplication
                koinApplication.androidContext(app)
                koinApplication.modules(app.container)
            }
        }
    }
}
