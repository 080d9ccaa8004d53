/*
 * Shows workout categories in a RecyclerView backed by a MultiTypeAdapter, which sends MeasureType
 * items to a HomeItemAdapter binder and NativeAdViewModel items to WorkoutListItemBinder.
 * onCreateView inflates the binding and attaches the view model so data binding can observe it.
 * setupView then wires up the list, asks the view model to load workouts, and requests a native ad
 * when remote config enables it and the user is not premium. Tapping a category navigates to the
 * video lesson list, passing the chosen MeasureType as a serializable extra.
 */
package com.solrilin.fitbitandroid.ui.workout.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter

import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentWorkoutSectionBinding

import javax.inject.Inject

import unnamed.AdsManager
import unnamed.BillingManager
import unnamed.ContextColors
import unnamed.DividerDecoration
import unnamed.HomeItemAdapter
import unnamed.MeasureType
import unnamed.RemoteConfigDefaults
import unnamed.NativeAdViewModel
import unnamed.WorkoutListItemBinder
import unnamed.WorkoutSectionViewModel
import unnamed.logException

class WorkoutSectionFragment: Hilt_WorkoutSectionFragment<FragmentWorkoutSectionBinding>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setupView reads this lateinit field, so it has to be assigned before setupView runs.
        workoutFragmentBinding = FragmentWorkoutSectionBinding.inflate(inflater)
        workoutFragmentBinding.viewModel = viewModel
        // Using the view lifecycle owner stops bound LiveData from updating a view that has
        // already been destroyed.
        workoutFragmentBinding.lifecycleOwner = viewLifecycleOwner
        return workoutFragmentBinding.root
    }

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingManager

    lateinit var workoutFragmentBinding: FragmentWorkoutSectionBinding

    private val viewModel: WorkoutSectionViewModel by viewModels()

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    override fun setupView(savedInstanceState: Bundle?) {
        HomeItemAdapter(8).apply {
            // Clicks arrive as LiveData emissions tied to the view lifecycle, and each one is cast
            // to MeasureType, so a click carrying any other type would throw ClassCastException.
            clickListener.observe(viewLifecycleOwner, Observer {
                (it as MeasureType).let { workout ->
                    findNavController().navigate(R.id.action_workout_section_to_video_lesson_list, Bundle().apply { putSerializable("EXTRA_WORKOUT_TYPE", workout) })
                }
            })
            // The class token is widened to Class<Any> so this binder can be registered under the
            // adapter's generic signature.
            this@WorkoutSectionFragment.adapter.register(MeasureType::class.java as Class<Any>, this)
        }
        adapter.register(NativeAdViewModel::class.java, WorkoutListItemBinder())
        workoutFragmentBinding.rvWorkouts.apply {
            layoutManager = LinearLayoutManager(activity)
            // drop any decorations added earlier so the dividers do not stack up
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(DividerDecoration(this@WorkoutSectionFragment.requireContext(), LinearLayoutManager.VERTICAL).apply {
                ContextColors.getDrawable(context, R.drawable.bg_divider_height_12dp)?.let {
                    setDrawable(it)
                }
            })
            setHasFixedSize(true)
            adapter = this@WorkoutSectionFragment.adapter
        }
        viewModel.getWorkoutList()
        // Starts as false, so a missing remote value or one that fails the Boolean cast leaves ads
        // off, and the exception is only logged.
        var isNativeAdEnabled = false
        try {
            isNativeAdEnabled = RemoteConfigDefaults.enableNativeAdWorkout.second as Boolean
        } catch (e: Exception) {
            logException(e)
        }
        if (isNativeAdEnabled) {
            if (!billingClientManager.isPremium) {
                // The ad is only requested while the fragment is attached to an activity.
                if (!billingClientManager.isPremium && activity != null) {
                    optimizedAdsManager.showNative(
                        "native_all",
                        mutableMapOf("position" to "workout"),
                    ) {}
                }
            }
        }
    }
}
