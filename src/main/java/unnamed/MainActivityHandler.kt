/*
 * Handles MainActivity events and branches on kind. Kind 0 turns HomeAction clicks into history
 * pages, activity launches or the direct store. Kind 1 updates the lucky box state and disables
 * optimizedAdsManager when enabling, and any other kind shows a countdown text. Each instance
 * serves one kind, and p1 must have that kind's type or the cast throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.login.LoginActivity
import com.solrilin.fitbitandroid.ui.profile.ProfileActivity
import com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits.HabitTracker
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity
import com.solrilin.fitbitandroid.databinding.ActivityMainBinding

// MainActivity callback lambdas; kind picks which onAction/onClick/countdown body.
class MainActivityHandler(
    @JvmField val activity: MainActivity,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val b = activity
        when (kind) {
            0 -> {
                val action = p1 as HomeAction
                // The when stops at the first matching type, and an action matching no branch is
                // ignored.
                when {
                    action is DashboardStepClick -> b.openHistoryPage(HistoryPage.STEP)
                    action is DashboardWaterClick -> b.openHistoryPage(HistoryPage.WATER)
                    // Habit and login launches catch and log any Exception, so a failed start is
                    // only logged.
                    action is DashboardHabitClick -> try {
                        b.startActivity(Intent(b, HabitTracker::class.java))
                    } catch (e: Exception) {
                        logException(e)
                    }
                    action is DashboardSleepClick -> b.openHistoryPage(HistoryPage.SLEEP)
                    action is DashboardWeightClick -> b.openHistoryPage(HistoryPage.WEIGHT)
                    action is DashboardHeartRateClick -> b.openHistoryPage(HistoryPage.HEAR_RATE)
                    // Both profile click types open ProfileActivity, and the three login click
                    // types below likewise share one target.
                    action is SettingsProfileClick || action is DashboardProfileClick -> b.startActivity(Intent(b, ProfileActivity::class.java))
                    action is VideoLessonClick -> {
                        val video: VideoLessonItem = action.videoLessonItem
                        val intent = Intent(b, VideoLessonDetailActivity::class.java)
                        // The lesson travels under the EXTRA_VIDEO key, and putExtra needs
                        // VideoLessonItem to be Parcelable or Serializable.
                        intent.putExtra("EXTRA_VIDEO", video)
                        b.startActivity(intent)
                    }
                    // Settings and dashboard premium clicks call the same store method and differ
                    // only in their AdsSkuPayload value.
                    action is SettingsPremiumClick -> b.showDirectStore(b.supportFragmentManager, AdsSkuPayload.SETTING)
                    action is DashboardPremiumClick -> b.showDirectStore(b.supportFragmentManager, AdsSkuPayload.PREMIUM_ICON)
                    action is SyncLoginClick || action is SettingsLoginClick || action is DashboardLoginClick -> try {
                        b.startActivity(Intent(b, LoginActivity::class.java))
                    } catch (e: Exception) {
                        logException(e)
                    }
                }
            }
            1 -> {
                val enable = p1 as Boolean
                // Only true disables the ads manager, while false just updates the lucky box.
                if (enable) b.optimizedAdsManager.setEnabled(false)
                b.updateLuckyBoxState(enable)
            }
            else -> {
                // A null time hides the lucky box. The text is still set (empty for null).
                val time = p1 as String?
                val binding = b.viewbinding as ActivityMainBinding
                binding.txtCountdownGift.text = time.orEmpty()
                binding.layoutLuckyBox.visibility = if (time == null) View.GONE else View.VISIBLE
            }
        }
    }
}
