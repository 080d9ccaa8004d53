/*
 * Shows the video lessons for one workout type in a two-column grid. onCreate picks the type from
 * the fragment arguments. onCreateView inflates the binding and binds the fragment-scoped view
 * model. setupView then registers the lesson item adapter and styles the header from the type. It
 * also parses that type's lesson list from a JSON string in remote-config defaults and hands the
 * list, with the view model, to UiScheduler. handleBackPress asks the ads manager for an
 * interstitial and then runs the activity's back dispatcher.
 */
package com.solrilin.fitbitandroid.ui.workout.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.databinding.FragmentVideoLessonListBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AppUtils2
import unnamed.BillingManager
import unnamed.EventChannel
import unnamed.FragmentClickListener
import unnamed.HomeItemAdapter
import unnamed.InterstitialCallback
import unnamed.LessonItemCallback
import unnamed.LessonListTask
import unnamed.LessonSetupCallback
import unnamed.MeasureType
import unnamed.ObserverAdapter
import unnamed.RemoteConfigDefaults
import unnamed.UiScheduler
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel
import unnamed.WorkoutViewUtils
import unnamed.WorkoutLessonTask

class VideoLessonListFragment :
    Hilt_VideoLessonListFragment<FragmentVideoLessonListBinding>() {

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var analytics: BillingManager

    lateinit var videoLessonListFragmentBinding: FragmentVideoLessonListBinding
    /**
     * Scoped to this fragment, whereas workoutViewModel below is shared with the host activity and
     * outlives the fragment.
     */
    val videoLessonViewModel by viewModels<VideoLessonListViewModel>()
    val workoutViewModel: EventChannel by activityViewModels<EventChannel>()

    val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * BODY_FAT is only the starting value; onCreate replaces it from the arguments before the view
     * is created.
     */
    var workoutType: MeasureType = MeasureType.BODY_FAT

    override fun setupView(savedInstanceState: Bundle?) {
        val lessonItemAdapter = HomeItemAdapter(6)
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and is not stacked up again when the view is recreated.
        lessonItemAdapter.clickListener.observe(viewLifecycleOwner, ObserverAdapter(0, LessonItemCallback(this, 1)))
        // Registering under VideoLessonItem's class routes every VideoLessonItem among the
        // adapter's items to lessonItemAdapter; the cast only satisfies register's generic
        // signature.
        adapter.register(VideoLessonItem::class.java as Class<Any>, lessonItemAdapter)

        videoLessonListFragmentBinding.rvLessons.apply {
            layoutManager = GridLayoutManager(activity, 2)
            // Tells the RecyclerView that its own size does not depend on the adapter's contents,
            // so item changes don't force a relayout of the list itself.
            setHasFixedSize(true)
            // The qualified this is needed because inside apply the bare name adapter refers to
            // the RecyclerView's own property.
            adapter = this@VideoLessonListFragment.adapter
        }
        with(videoLessonListFragmentBinding) {
            imgLessonPlay.setOnClickListener(FragmentClickListener(this@VideoLessonListFragment, 0))
            imgLessonIcon.setOnClickListener(FragmentClickListener(this@VideoLessonListFragment, 1))
            WorkoutViewUtils.setWorkoutText(txtLessonDuration, workoutType, false, true)
            WorkoutViewUtils.setWorkoutText(txtLessonTitle, workoutType, false, false)
            WorkoutViewUtils.setWorkoutBackground(layoutLessonRoot, workoutType)
            WorkoutViewUtils.setWorkoutImage(imgLessonCover, workoutType)
        }

        val viewModel = videoLessonViewModel
        val currentWorkoutType = workoutType
        // Video lessons of the current workout type, read from remote config
        val videos: List<VideoLessonItem> = try {
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // VideoLessonItem objects rather than generic maps.
            val itemType = object : TypeToken<List<VideoLessonItem>>() {}.type
            val parsed: List<VideoLessonItem>? = when (currentWorkoutType.ordinal) {
                0 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonBodyFat.second as String, itemType)

                1 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonShoulder.second as String, itemType)

                2 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonUpperArms.second as String, itemType)

                3 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonBack.second as String, itemType)

                4 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonChest.second as String, itemType)

                5 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonBreasts.second as String, itemType)

                6 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonAbs.second as String, itemType)

                7 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonGlutes.second as String, itemType)

                8 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonHip.second as String, itemType)

                9 -> AppUtils2.getGson()
                    .fromJson<List<VideoLessonItem>>(RemoteConfigDefaults.videoLessonThighs.second as String, itemType)

                else -> throw NoWhenBranchMatchedException()
            }
            // Gson returns null for empty input; the !! turns that into an exception, which the
            // catch below handles.
            parsed!!
        } catch (e: Exception) {
            AppUtils2.recordException(e)
            emptyList()
        }

        // Both tasks get the viewModel and videos captured in this call, not the fields, so they
        // work on the list parsed here.
        UiScheduler.execute(WorkoutLessonTask(currentWorkoutType, 8, viewModel, videos), LessonListTask(18, viewModel, videos))
        UiScheduler.execute(LessonSetupCallback(this, 0), LessonSetupCallback(this, 1))
    }

    fun handleBackPress() {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            optimizedAdsManager.showInterstitial(
                fragmentActivity,
                false,
                mutableMapOf("position" to "clickBackButton"),
                InterstitialCallback(1)
            )
        }
        // Back navigation is triggered right after the interstitial request, without waiting on
        // InterstitialCallback. The dispatcher passes the back action to any registered callbacks
        // before the activity's default handling. With no activity attached, both calls are
        // skipped.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A missing bundle or a missing key falls back to BODY_FAT.
        workoutType = if (args != null && args.containsKey("EXTRA_WORKOUT_TYPE")) {
            args.get("EXTRA_WORKOUT_TYPE") as MeasureType
        } else {
            MeasureType.BODY_FAT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container. The binding receives the view model and the view's
        // lifecycle owner so that layout expressions can observe LiveData only while the view
        // exists.
        videoLessonListFragmentBinding = FragmentVideoLessonListBinding.inflate(inflater).apply {
            viewModel = videoLessonViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return videoLessonListFragmentBinding.root
    }
}
