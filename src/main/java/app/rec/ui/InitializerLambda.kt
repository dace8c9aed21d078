package app.rec.ui

import android.content.Context
import com.quadelix.backgroundvideorecorder.service.AppComponent
import org.koin.core.context.GlobalContext

/**
 * The Koin lookups behind lazily injected values, picked by kind. Kind 2: the recorder that
 * RecordingState asks about. (Kind 1, VideosActivity's list view model, belongs to that screen.)
 */
class InitializerLambda(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val koin = GlobalContext.get()
        return when (kind) {
            2 -> AppComponent.getInstance(koin.get<Context>()).videoRecorder()
            else -> throw IllegalStateException("InitializerLambda kind $kind")
        }
    }
}
