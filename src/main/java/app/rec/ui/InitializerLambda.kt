/*
 * Resolves one lazily injected value from the global Koin container each time it is invoked, with
 * the kind passed at construction picking what. Kind 1 goes through a ViewModelProvider whose
 * factory asks Koin, so a model already in the owner's store is reused rather than created again.
 * Kind 2 asks the AppComponent for its recorder. Any other kind throws.
 */
package app.rec.ui

import android.content.Context
import com.quadelix.backgroundvideorecorder.service.AppComponent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.videos.VideoListViewModel
import org.koin.core.context.GlobalContext

/**
 * The Koin lookups behind lazily injected values, picked by kind. Kind 2: the recorder that
 * RecordingState asks about. Kind 1: VideosActivity's list view model, kept in the activity's
 * ViewModelStore (Koin defines it as a factory).
 */
class InitializerLambda(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val koin = GlobalContext.get()
        return when (kind) {
            // owner must be a ViewModelStoreOwner here, or the cast throws ClassCastException.
            1 -> ViewModelProvider(owner as ViewModelStoreOwner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = koin.get<VideoListViewModel>() as T
            }).get(VideoListViewModel::class.java)
            2 -> AppComponent.getInstance(koin.get<Context>()).videoRecorder()
            else -> throw IllegalStateException("InitializerLambda kind $kind")
        }
    }
}
