/*
 * Subclass of l20 that only forwards the Application to its constructor.
 */
package unnamed

import android.app.Application

class AppViewModelFactory2(application: Application) : l20(application)
