package setup

import app.settings.AppSettings
import org.koin.core.context.GlobalContext

/**
 * The Koin lookups behind the `by inject()` lazies of App (kind 0) and ActivityFloatingWindow
 * (kind 8).
 */
class LazyViewModelInit(private val owner: Any, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val koin = GlobalContext.get()
        return when (kind) {
            else -> koin.get<AppSettings>()
        }
    }
}
