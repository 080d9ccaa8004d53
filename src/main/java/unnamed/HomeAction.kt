package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem

/**
 * What a tab of the main screen asks MainActivity to open (MainActivityHandler kind 0): the
 * dashboard cards, the settings rows, the sync login and the workout lessons.
 */
sealed class HomeAction

object DashboardStepClick : HomeAction()
object DashboardWaterClick : HomeAction()
object DashboardHabitClick : HomeAction()
object DashboardSleepClick : HomeAction()
object DashboardWeightClick : HomeAction()
object DashboardHeartRateClick : HomeAction()
object DashboardProfileClick : HomeAction()
object DashboardPremiumClick : HomeAction()
object DashboardLoginClick : HomeAction()
object SettingsProfileClick : HomeAction()
object SettingsPremiumClick : HomeAction()
object SettingsLoginClick : HomeAction()
object SyncLoginClick : HomeAction()
class VideoLessonClick(val videoLessonItem: VideoLessonItem) : HomeAction()
