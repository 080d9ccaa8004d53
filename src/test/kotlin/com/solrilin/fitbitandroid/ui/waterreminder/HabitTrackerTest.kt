/*
 * Runs the habit tracker's water survey end to end under Robolectric and checks what the app
 * saves. The activity is created first, then given its two view models, and only then started. The
 * test sets the weight through the slider's SetProgress semantics action and answers the rest by
 * tapping visible texts. It then checks the recommended amount on screen, the water goal cached in
 * the shared app preference and the reminder interval saved there. settle waits between the steps
 * that change the screen.
 */
package com.solrilin.fitbitandroid.ui.waterreminder

import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.SavedStateHandle
import com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits.HabitTracker
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppComponent
import unnamed.PermissionManager
import unnamed.ReminderSettings

/** J12 through the screen: the survey's answers give the analysis goal, which is set as the water goal. */
@RunWith(RobolectricTestRunner::class)
class HabitTrackerTest {

    @Test
    fun theSurveyWalksToItsRecommendedGoalAndSetsIt() {
        val app = RuntimeEnvironment.getApplication()
        // The Robolectric application is the Hilt application, so its generated component can be
        // cast to AppComponent to reach the same preference and factories the screen uses.
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val preference = component.appPreferenceProvider.get()
        // Only create runs here, so the activity can get its view models before start and resume.
        val controller = Robolectric.buildActivity(HabitTracker::class.java).create()
        val tracker = controller.get()
        // The view models as ServiceFactory slots 5 and 6 build them.
        tracker.provide(PermissionManager(app, component.createReminderViewModel(), SavedStateHandle()))
        tracker.provide(ReminderSettings(component.createAlarmRepository(), component.workManagerProvider.get(), SavedStateHandle()))
        controller.start().resume().visible()
        // Waits until the first survey question is on screen before the slider is looked up.
        settle { "How much do you weigh?" in tracker.texts() }

        // 80 kg on the slider, then active, sweats a lot, thirsty slowly, no coffee:
        // 80 * 33 + 500 + 500 = 3640, rounded to 3650 ml.
        tracker.composeNodes().first { SemanticsActions.SetProgress in it.config }
            .config[SemanticsActions.SetProgress].action!!.invoke(80f)
        settle()
        // The list of shown texts is the failure message, so a wrong weight label shows what was
        // on screen instead.
        assertTrue(tracker.texts().toString(), "80 kg" in tracker.texts())
        tracker.tap("Continue")
        tracker.tap("Active, with exercise")
        tracker.tap("A lot")
        tracker.tap("Slowly")
        tracker.tap("No")
        settle { "3650 ml" in tracker.texts() }
        assertTrue(tracker.texts().toString(), "Your recommended daily water" in tracker.texts() && "3650 ml" in tracker.texts())

        tracker.tap("Continue")
        tracker.tap("Set water intake goal")
        settle { "Your daily goal is set" in tracker.texts() }
        // The cached goal is a Float, so the expected value is written as 3650f.
        assertEquals(3650f, preference.waterGoalCached)

        tracker.tap("Remind me every 30 minutes")
        settle { preference.isReminderEnabled() }
        // The chosen button sets a 30-minute interval in the same preference object the test read
        // at the start.
        assertEquals(30, preference.intervalMinutes)
        // Picking the reminder also closes the tracker.
        assertTrue(tracker.isFinishing)
    }
}
