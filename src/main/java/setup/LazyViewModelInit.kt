/*
 * A function object that, on each call, looks up one Koin instance whose type is chosen by kind.
 */
package setup

import android.content.Context
import app.overlay.FloatingControls
import app.settings.AppSettings
import org.koin.core.context.GlobalContext

/**
 * The Koin lookups behind the `by inject()` lazies of App (kind 0), ActivityFloatingWindow
 * (kind 8) and VideosActivity (kinds 16-18).
 */
class LazyViewModelInit(private val owner: Any, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val koin = GlobalContext.get()
        // Any kind not listed, 0 included, gets AppSettings; Koin must be started before the first
        // call.
        return when (kind) {
            8, 18 -> koin.get<FloatingControls>()
            16 -> koin.get<Context>()
            else -> koin.get<AppSettings>()
        }
    }
}
