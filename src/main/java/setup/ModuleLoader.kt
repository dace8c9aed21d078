/*
 * Registers the app's Koin definitions and starts Koin with them. Kind 0 fills a module, mostly
 * through the private define helper, which runs a ModuleDefinitions factory and casts its result
 * unchecked to the declared type; kind 1 configures the KoinApplication.
 */
package setup

import android.os.Handler
import app.camera.CameraController
import app.camera.CameraController2
import app.datastore.ModuleDefinitions
import app.overlay.FloatingControls
import app.rec.ui.RecViewModel
import app.settings.AppSettings
import app.ui.helpers.VoiceStatus
import app.videos.VideoListViewModel
import com.quadelix.backgroundvideorecorder.app.App
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recording.VideoRecorder2
import scope.InjectionScope

/**
 * The app's Koin declarations, by kind: 0 fills the app module (the definitions of ModuleDefinitions
 * cases 1-6: main-thread handler, settings, spoken status, recorder, overlay, recording screen model;
 * plus the camera and the videos list model that callers resolve); 1 is the startKoin body.
 */
class ModuleLoader(private val app: App, private val kind: Int) {

    fun load(target: Any) {
        when (kind) {
            0 -> {
                val module = target as Module
                // Each single is built on first request and then shared, so each of these types
                // has one instance for the whole Koin context.
                module.single<Handler> { define(ModuleDefinitions.MAIN_HANDLER, it) }
                module.single<AppSettings> { define(ModuleDefinitions.GLIDE_SERVICE, it) }
                module.single<VoiceStatus> { define(ModuleDefinitions.VIDEO_STORE, it) }
                // The two get() calls resolve by the constructor's parameter types from the
                // started Koin context.
                module.single<CameraController> { CameraController2(androidContext(), get(), get()) }
                module.single<VideoRecorder2> { define(ModuleDefinitions.VIDEO_RECORDER, it) }
                module.single<FloatingControls> { define(ModuleDefinitions.FLOATING_CONTROLS, it) }
                // Koin's viewModel definitions are factories.
                module.factory<RecViewModel> { define(ModuleDefinitions.REC_VIEW_MODEL, it) }
                // A new model on every request; androidApplication() is cast to App, so the
                // context set by kind 1 must be the App itself.
                module.factory<VideoListViewModel> { VideoListViewModel(get(), androidApplication() as App, get()) }
            }
            1 -> {
                val koinApplication = target as KoinApplication
                // app becomes the context that androidContext() and androidApplication() return
                // inside the definitions above.
                koinApplication.androidContext(app)
                koinApplication.modules(app.container)
            }
        }
    }
}

// Runs one of ModuleDefinitions' factories in this Koin scope.
@Suppress("UNCHECKED_CAST")
private fun <T> Scope.define(definition: ModuleDefinitions, parameters: ParametersHolder): T =
    definition.invoke(InjectionScope(this), parameters) as T
