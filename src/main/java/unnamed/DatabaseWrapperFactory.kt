package unnamed

import android.app.Application
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Supplies the application's component to Hilt's ApplicationComponentManager. Kind 10 builds
 * [AppComponent] around the application given as [payload].
 */
class DatabaseWrapperFactory(val payload: Any?, val kind: Int) : ComponentSupplier {
    override fun get(): Any = when (kind) {
        10 -> AppComponent(ApplicationContextModule(payload as Application))
        else -> throw AssertionError(kind)
    }
}
