/*
 * Returns one of the login activity's view-model sources, chosen by index: 0 gives the default
 * factory, 1 the store, and any other value the default creation extras.
 */
package unnamed

import com.solrilin.fitbitandroid.ui.login.LoginActivity
import kotlin.jvm.internal.Lambda

class ActivityAccessorLambda(@JvmField val activity: LoginActivity, @JvmField val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
