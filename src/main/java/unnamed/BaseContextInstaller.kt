package unnamed

import android.content.Context

/**
 * Runs once the application's base context is attached (MyApplication.attachBaseContext, after
 * super). It installs what must be ready before any class of the app is used; the app targets
 * API levels whose runtime already loads every dex file, so no secondary dex is left to install.
 */
object BaseContextInstaller {
    @JvmStatic
    fun install(context: Context) {
        context.applicationContext
    }
}
