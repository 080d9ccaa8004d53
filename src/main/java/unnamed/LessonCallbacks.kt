package unnamed

import android.view.View
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonListFragment

/**
 * The lesson list's header for each branch of the ad-condition test: kind 0 shows the old
 * header group and hides the new one, kind 1 the reverse.
 */
class LessonSetupCallback(val fragment: VideoLessonListFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = fragment.videoLessonListFragmentBinding
        // groupEmpty is groupAdConditionsOld, groupLessons groupAdConditionsNew.
        binding.groupEmpty.visibility = if (kind == 0) View.VISIBLE else View.GONE
        binding.groupLessons.visibility = if (kind == 0) View.GONE else View.VISIBLE
    }
}

/** A lesson row's click: the main screen is asked (on its shared channel) to open the lesson. */
class LessonItemCallback(val fragment: VideoLessonListFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        fragment.workoutViewModel.send(VideoLessonClick(item as VideoLessonItem))
    }
}

/** The lesson list's two back buttons (old and new header). */
class FragmentClickListener(val fragment: VideoLessonListFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.handleBackPress()
    }
}

/**
 * The lesson screen's back button (ClickDispatcher case 16): users without premium see an
 * interstitial first and the screen closes when it ends; premium users leave at once.
 */
class LessonBackClickListener(val activity: VideoLessonDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!activity.billingClientManager.isPremium) {
            activity.optimizedAdsManager.showInterstitial(
                activity,
                false,
                mutableMapOf("position" to "clickBackButton"),
                object : InterstitialCallback(23) {
                    override fun onAdClosed(shown: Boolean) {
                        activity.finish()
                    }
                }
            )
        } else {
            activity.finish()
        }
    }
}
