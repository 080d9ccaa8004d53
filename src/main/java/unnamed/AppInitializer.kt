/*
 * Acts as a zero-argument function whose result depends on index: 0 creates a Play Core app update
 * manager, 1 a BaseSharePreference and 2 an AppUpdateHelper, each for the given application. Index
 * 3 and every higher index run the same listener registration and return Unit.
 */
package unnamed

import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.views.BaseApplication

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener

import kotlin.jvm.internal.Lambda

class AppInitializer(
    val application: BaseApplication,
    val index: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * The return type is Any, so each caller must cast the result to the type its index produces.
     */
    override fun invoke(): Any = when (index) {
        0 -> {
            AppUpdateManagerFactory.create(application)
        }
        1 -> {
            BaseSharePreference(application)
        }
        2 -> {
            AppUpdateHelper(application)
        }
        3 -> {
            // application.b.value is cast to InstallStateUpdatedListener, so a value of any other
            // type throws ClassCastException here.
            application.b()
                .registerListener(application.b.value as InstallStateUpdatedListener)
            Unit
        }
        4 -> {
            application.b()
                .registerListener(application.b.value as InstallStateUpdatedListener)
            Unit
        }
        5 -> {
            application.b()
                .registerListener(application.b.value as InstallStateUpdatedListener)
            Unit
        }
        else -> {
            application.b()
                .registerListener(application.b.value as InstallStateUpdatedListener)
            Unit
        }
    }

}
