package com.solrilin.fitbitandroid.ui.main

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.solrilin.fitbitandroid.databinding.FragmentExitConfirmDialogBinding
import com.solrilin.fitbitandroid.ui.dialog.ExitConfirmDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity opens on the dashboard tab; back asks through the exit dialog, whose confirm
 * finishes the activity. MainActivity is named, not referenced, so this compiles without it
 * (and is skipped while it is out).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnDashboardAndExitConfirmFinishes() {
        // Skipped while MainActivity waits out of the build (its tab and history fragments).
        val name = "com.solrilin.fitbitandroid.ui.MainActivity"
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName(name) as Class<FragmentActivity>
        val activity = Robolectric.buildActivity(main).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val home = activity.supportFragmentManager.findFragmentByTag("f0")
        assertEquals("com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment", home?.javaClass?.name)
        assertTrue(home!!.isResumed)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ExitAppDialog") as ExitConfirmDialogFragment
        assertFalse(activity.isFinishing)

        (dialog.viewBinding as FragmentExitConfirmDialogBinding).titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
