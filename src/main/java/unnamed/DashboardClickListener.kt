package unnamed

import android.view.View
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment

/**
 * The dashboard header's buttons: kind 0, the avatar, opens the profile; kind 1, the login image,
 * opens the sign-in. MainActivity opens them from the shared channel.
 */
class DashboardClickListener(val fragment: DashBoardFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.sharedViewModel.send(if (kind == 0) DashboardProfileClick else DashboardLoginClick)
    }
}
