/*
 * Runs the Workout tab and the lesson screen under Robolectric. WorkoutHostActivity shows
 * WorkoutFragment inside an Activity-level Hilt component. Before any fragment reads its view
 * model, the host's fragment lifecycle callbacks put one into that fragment's store, built with
 * the app's dispatchers. The first test lays out the RecyclerViews at a fixed size so that every
 * row is bound. It checks the sections against MeasureType, opens ABS and compares the lessons
 * with the parsed remote-config default. It then clicks a lesson and reads the event from the
 * activity-scoped EventChannel. The second test starts the lesson screen with a lesson passed as
 * an intent extra.
 */
package com.solrilin.fitbitandroid.ui.workout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.databinding.ItemVideoLessonListBinding
import com.solrilin.fitbitandroid.databinding.ItemWorkoutSectionBinding
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonListFragment
import com.solrilin.fitbitandroid.ui.workout.views.WorkoutFragment
import com.solrilin.fitbitandroid.ui.workout.views.WorkoutSectionFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.AppDispatchers
import unnamed.EventChannel
import unnamed.MeasureType
import unnamed.RemoteConfigDefaults
import unnamed.VideoLessonClick
import unnamed.WorkoutSectionViewModel

/** A Hilt host for the Workout tab: its component is the app's ActivityComponent. */
class WorkoutHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Builds the activity's Hilt component from this activity when it is first asked for;
     * generatedComponent hands it on to the fragments that look it up.
     */
    private val manager = ActivityComponentManager(this)
    override fun generatedComponent(): Any = manager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the fragments' views are inflated with the app theme.
        setTheme(R.style.AppTheme)
        // The view models as ServiceFactory slots 28 and 24 build them.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered recursively, so this also runs for the pages nested in WorkoutFragment's
            // nav host, and not only for top-level fragments.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val dispatchers = ((application as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
                    .appDispatchersProvider.get() as AppDispatchers
                // Builds a WorkoutSectionViewModel for that exact class and a
                // VideoLessonListViewModel for any other requested class.
                val factory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        (if (modelClass == WorkoutSectionViewModel::class.java) WorkoutSectionViewModel(dispatchers)
                        else VideoLessonListViewModel(dispatchers)) as T
                }
                // Asking the fragment's own viewModelStore stores the instance there, so the
                // fragment's later request for the same class gets this one. Other fragments are
                // left as they are.
                when (f) {
                    is WorkoutSectionFragment -> ViewModelProvider(f.viewModelStore, factory)[WorkoutSectionViewModel::class.java]
                    is VideoLessonListFragment -> ViewModelProvider(f.viewModelStore, factory)[VideoLessonListViewModel::class.java]
                }
            }
        }, true)
        // The callbacks come before super.onCreate so that fragments restored during it also go
        // through them.
        super.onCreate(savedInstanceState)
        // Only a fresh start adds the tab; commitNow attaches it at once, so current() finds it
        // right after setup.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, WorkoutFragment()).commitNow()
        }
    }
}

/**
 * Runs on SDK 35.
 */
@org.robolectric.annotation.Config(sdk = [35])
@RunWith(RobolectricTestRunner::class)
class WorkoutTest {
    /**
     * A fixed 1080 x 40000 px exact size is tall enough to lay out every row of these lists, so
     * childCount equals the item count and getChildAt(i) is item i.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
    }

    /** The page the Workout tab's nav host shows. */
    private inline fun <reified F : Fragment> current(activity: AppCompatActivity): F {
        // The tab sits in android.R.id.content, and its nav host sits in workoutContainer. The
        // host's primary navigation fragment is the page being shown, cast to the requested type.
        val tab = activity.supportFragmentManager.findFragmentById(android.R.id.content) as WorkoutFragment
        val host = tab.childFragmentManager.findFragmentById(R.id.workoutContainer)!!
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    @Test
    fun theTabListsTheSectionsAndASectionListsItsRemoteConfigLessonsWhichOpenTheLesson() {
        val activity = Robolectric.buildActivity(WorkoutHostActivity::class.java).setup().get()
        // Runs the work posted during setup, such as the nav host showing its first page.
        shadowOf(Looper.getMainLooper()).idle()

        val sections = current<WorkoutSectionFragment>(activity).workoutFragmentBinding.rvWorkouts
        layout(sections)
        assertEquals(MeasureType.entries.toList(), (sections.adapter as MultiTypeAdapter).items)
        assertEquals(MeasureType.entries.size, sections.childCount)
        // Works because the items are MeasureType.entries in order, so a section's ordinal is also
        // its row position.
        val absTitle = DataBindingUtil.getBinding<ItemWorkoutSectionBinding>(sections.getChildAt(MeasureType.ABS.ordinal))!!.title.text.toString()
        assertTrue(absTitle, absTitle.isNotEmpty())

        // Opening ABS lists the lessons of remote config video_lesson_abs.
        sections.getChildAt(MeasureType.ABS.ordinal).performClick()
        // Lets the navigation to the lesson list finish before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The second element of the pair is the default JSON, parsed into the same item type the
        // list holds.
        val expected: List<VideoLessonItem> = Gson().fromJson(
            RemoteConfigDefaults.videoLessonAbs.second, object : TypeToken<List<VideoLessonItem>>() {}.type
        )
        val lessons = current<VideoLessonListFragment>(activity).videoLessonListFragmentBinding.rvLessons
        layout(lessons)
        assertEquals(expected, (lessons.adapter as MultiTypeAdapter).items)
        assertEquals(expected.size, lessons.childCount)
        // Row 1 is checked so that the title is compared at a position other than the first.
        assertEquals(expected[1].title, DataBindingUtil.getBinding<ItemVideoLessonListBinding>(lessons.getChildAt(1))!!.lessonName.text.toString())

        // Opening a lesson asks the main screen, on its shared channel, to open that lesson.
        lessons.getChildAt(1).performClick()
        // ViewModelProvider(activity) returns the activity-scoped instance, which is the same one
        // the lesson list posts to; userState holds the last event.
        val click = ViewModelProvider(activity)[EventChannel::class.java].userState.value as VideoLessonClick
        assertEquals(expected[1], click.videoLessonItem)
    }

    @Test
    fun theLessonScreenShowsTheLessonItIsStartedWith() {
        val lesson = VideoLessonItem("PT11M4S", "2pLT-olgUJs", "Get Abs in 2 WEEKS", "https://i.ytimg.com/vi/2pLT-olgUJs/sddefault.jpg")
        // The lesson goes in under the key "EXTRA_VIDEO", the key the detail screen's videoLesson
        // is compared against.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoLessonDetailActivity::class.java).putExtra("EXTRA_VIDEO", lesson)
        val activity = Robolectric.buildActivity(VideoLessonDetailActivity::class.java, intent).setup().get()
        assertEquals(lesson, activity.videoLesson)
        assertEquals("Get Abs in 2 WEEKS", activity.binding.lessonNameText.text.toString())
    }
}
