/*
 * Checks that the layout-based activity and fragment bases inflate whatever layout id their
 * subclass returns from getLayoutId. Both test subclasses name the same layout, and the screen
 * adds the page inside setupView.
 */
package co.solvaza.library.views.base

import android.app.Application
import android.os.Bundle
import android.view.View
import com.solrilin.fitbitandroid.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The layout-based screen and page bases show the layout that their subclass names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoBindingBasesTest {
    class Page : CommonBaseFragmentNoBinding() {
        override fun getLayoutId() = R.layout.item_popup_step_goal
        override fun setupView(savedInstanceState: Bundle?) {}
    }

    class Screen : CommonBaseActivityNoBinding() {
        override fun getLayoutId() = R.layout.item_popup_step_goal
        override fun setupView(savedInstanceState: Bundle?) {
            // commitNow attaches the page synchronously; with a plain commit the fragment list
            // could still be empty when the test reads it.
            supportFragmentManager.beginTransaction().add(android.R.id.content, Page()).commitNow()
        }
    }

    @Test
    fun aScreenAndItsPageInflateTheirSubclassesLayouts() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertNotNull(screen.findViewById<View>(R.id.txtPopupStepGoal))
        // single() also asserts that the screen holds exactly one fragment.
        val page = screen.supportFragmentManager.fragments.single() as Page
        assertNotNull(page.requireView().findViewById<View>(R.id.txtPopupStepGoal))
    }
}
