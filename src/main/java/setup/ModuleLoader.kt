package setup

import android.os.Handler
import app.camera.CameraController
import app.camera.CameraController2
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
import recording.VideoRecorder2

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
                module.single<Handler> { Handler(androidContext().mainLooper) }
                module.single<AppSettings> { AppSettings(androidContext()) }
                module.single<VoiceStatus> { VoiceStatus(androidContext()) }
                module.single<CameraController> { CameraController2(androidContext(), get(), get()) }
                module.single<VideoRecorder2> { VideoRecorder2(get(), get(), androidContext(), get()) }
                module.single<FloatingControls> { FloatingControls(androidContext(), get(), get(), get()) }
                // Koin's viewModel definitions are factories.
                module.factory<RecViewModel> { RecViewModel(androidContext(), get()) }
                module.factory<VideoListViewModel> { VideoListViewModel(get(), androidApplication() as App, get()) }
            }
            1 -> {
                val koinApplication = target as KoinApplication
                koinApplication.androidContext(app)
                koinApplication.modules(app.container)
            }
        }
    }
}
