/*
 * Supplies an Application-backed factory whose create override builds ViewModelExtras and a lazy
 * DialogFactory.DEFAULT holder, then throws NullPointerException.
 */
package unnamed

import android.app.Application

class AppViewModelFactory(
    private val app: Application,
) : AppFactoryBase(app) {

    override fun <T : StateHolder3> create(modelClass: Class<T>): T {
        ViewModelExtras()
        LazyFactory.of(DialogFactory.DEFAULT)
        throw NullPointerException()
    }
}
