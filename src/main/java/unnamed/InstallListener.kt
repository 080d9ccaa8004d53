/*
 * Listens for in-app update install states. Once the update has finished downloading, it asks the
 * application's update manager to complete it, and it ignores every other status.
 */
package unnamed

import co.solvaza.library.views.BaseApplication
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallListener(val application: BaseApplication) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            val instance = BaseApplication.instance
            application.appUpdateManager().completeUpdate()
        }
    }
}
