package setup

import android.content.Context
import app.settings.AppSettings
import org.koin.core.context.GlobalContext

/**
 * The Koin lookups behind the `by inject()` lazies of App (kind 0) and VideosActivity (kinds 16, 17).
 */
class LazyViewModelInit(private val owner: Any, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val koin = GlobalContext.get()
        return when (kind) {
            16 -> koin.get<Context>()
            else -> koin.get<AppSettings>()
        }
    }
}
