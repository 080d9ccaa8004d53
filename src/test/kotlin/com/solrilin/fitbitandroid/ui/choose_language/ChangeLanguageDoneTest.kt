/*
 * Checks that tapping Done on the language screen, opened from the splash, applies the chosen tag
 * as the app-wide locale and starts onboarding, whose button then shows in that language.
 */
package com.solrilin.fitbitandroid.ui.choose_language

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DoneClickListener
import unnamed.OpenFrom

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageDoneTest {
    /**
     * Clears the app locales after each test so the Spanish setting does not carry into later
     * tests in the same process.
     */
    @After
    fun reset() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    @Test
    fun doneFromSplashAppliesTheChosenLocaleAndStartsOnboarding() {
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        // As a row tap sets it.
        activity.selectedLanguageTag = "es"

        DoneClickListener(0, activity, OpenFrom.SPLASH).onClick(View(activity))

        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity", next.component!!.className)

        // The system starts the next screen in the app's locale: it shows in Spanish.
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales()[0]!!.language)
        // The started intent is passed in and the lifecycle driven step by step up to resume, so
        // the screen is built from the resources chosen by the qualifier above.
        val onboard = Robolectric.buildActivity(OnboardActivity::class.java, next).create().start().postCreate(null).resume().get()
        assertEquals("Siguiente", onboard.viewbinding.txtOnBoardingContinue.text.toString())
    }
}
