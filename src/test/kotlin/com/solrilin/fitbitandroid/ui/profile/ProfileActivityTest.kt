/*
 * Checks the profile screen against a local HealthApiServer. setUp seeds a profile, unit settings,
 * one weight and one height, and stores a token; the app finds the server through a system
 * property named by HealthApiConfig. The test switches units in the unit dialog, saves a weight in
 * pounds and a height in inches through ruler sheets, and checks both the screen and what the
 * server kept. Waiting is done by polling the main looper, since the view model's io work runs off
 * it.
 */
package com.solrilin.fitbitandroid.ui.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.tapMiddle
import com.solrilin.fitbitandroid.customViews.RuleView
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import healthstub.HealthApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HealthApiConfig

/**
 * J8 on screen: ProfileActivity, built through the app's DI graph (MyApplication from the
 * manifest), shows what the replacement Health API server holds, and the unit dialog and the weight sheet change it.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    private val server = HealthApiServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        server.setProfile("""{"age": 34}""")
        server.setSettings("""{"weightUnit": "WEIGHT_UNIT_KILOGRAMS", "heightUnit": "HEIGHT_UNIT_CENTIMETERS"}""")
        server.addDataPoint("weight", """{"weight": {"weightGrams": 70000, "sampleTime": {"physicalTime": "2025-01-02T08:00:00Z"}}}""")
        // Height is seeded as a string of millimetres; 1750 mm shows as 175.0 cm.
        server.addDataPoint("height", """{"height": {"heightMillimeters": "1750", "sampleTime": {"physicalTime": "2025-01-02T08:00:00Z"}}}""")
        val preference = AppPreference(RuntimeEnvironment.getApplication())
        // Gives the screen a stored token; the same access value is the Bearer token the test uses
        // when it reads the server's settings below.
        preference.fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
        preference.gender = "MALE"
    }

    @After
    fun tearDown() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
    }

    /**
     * Collects the text of every visible TextView depth-first; a hidden view drops its whole
     * subtree, so only what a user could see is matched.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper, giving the view model's io work time to post, until [root] shows [text]. */
    private fun awaitText(root: View, text: String) {
        // A ten-second limit; the check fails with every visible text, so a missing value shows
        // what was there instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (text !in texts(root)) {
            check(System.currentTimeMillis() < deadline) { "\"$text\" not shown: ${texts(root)}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheServersProfileAndTheUnitDialogAndWeightSheetChangeIt() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val root = activity.findViewById<View>(R.id.container)!!
        // Waiting for the height means the loaded profile is on screen before the other texts are
        // read.
        awaitText(root, "175.0 cm")
        val shown = texts(root)
        // The weight is matched only by its leading 70 and trailing unit, leaving its decimals
        // free.
        assertTrue(shown.toString(), "MALE" in shown && "SI (kg, cm)" in shown && shown.any { it.startsWith("70") && it.endsWith(" kg") })

        root.findViewById<View>(R.id.btnEditUnit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The unit dialog is registered under the tag ChooseDateDialogFragment, so it is looked up
        // by that name.
        val dialog = activity.supportFragmentManager.findFragmentByTag("ChooseDateDialogFragment") as DialogFragment
        val sheet = dialog.requireView()
        assertTrue(sheet.findViewById<RadioButton>(R.id.rdHeightCm)!!.isChecked)
        sheet.findViewById<RadioButton>(R.id.rdHeightInch)!!.isChecked = true
        sheet.findViewById<RadioButton>(R.id.rdWeightPound)!!.isChecked = true
        sheet.findViewById<View>(R.id.btnOkUpdateProfile)!!.performClick()

        // 1750 mm is 68.9 in, 70 kg is 154.3 lb.
        awaitText(root, "SI (lb, in)")
        awaitText(root, "68.9 in")
        assertTrue(texts(root).toString(), "154.3 lb" in texts(root))
        assertTrue("unit dialog still shown", activity.supportFragmentManager.findFragmentByTag("ChooseDateDialogFragment") == null)

        // The weight sheet's ruler gives pounds now; the server keeps kilograms, the screen shows pounds.
        root.findViewById<View>(R.id.rltProfileWeight)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val weightSheet = activity.supportFragmentManager.findFragmentByTag("UpdateWeightBottomSheet") as DialogFragment
        // Sets the ruler directly rather than by a drag; 160 is read as pounds now that the unit
        // has changed.
        weightSheet.requireView().findViewById<RuleView>(R.id.rulerWeightUpdate)!!.currentValue = 160f
        weightSheet.requireView().findViewById<View>(R.id.txtDialogWeightUpdateOk)!!.performClick()
        awaitText(root, "160 lb")
        // The seeded sample plus the new one: a save adds a data point rather than replacing the
        // first.
        assertEquals(2, server.dataPoints("weight").size)

        // The units went to the server's settings; a new height in inches is kept as whole millimetres.
        val settings = java.net.URL(server.baseUrl + "v4/users/me/settings").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer token") }.getInputStream().reader().readText()
        // Reads the settings straight from the server with the token set up above, showing the
        // unit change was stored there and not only on screen.
        assertTrue(settings, "WEIGHT_UNIT_POUNDS" in settings && "HEIGHT_UNIT_INCHES" in settings)
        // A tap on the Height row's words opens the height sheet, which shows the current height.
        tapMiddle(root.findViewById(R.id.txtHeight)!!)
        val heightSheet = activity.supportFragmentManager.findFragmentByTag("UpdateHeightBottomSheet") as DialogFragment
        awaitText(heightSheet.requireView(), "68.9")
        heightSheet.requireView().findViewById<RuleView>(R.id.rulerHeightUpdate)!!.currentValue = 69.5f
        heightSheet.requireView().findViewById<View>(R.id.txtDialogHeightUpdateOk)!!.performClick()
        awaitText(root, "69.5 in")
        // 69.5 in is 69.5 × 25.4 = 1765.3 mm, which the server holds as the whole number 1765; on
        // failure the message shows the stored point.
        assertTrue(server.dataPoints("height").last(), "\"heightMillimeters\":\"1765\"" in server.dataPoints("height").last())
    }
}
