package unnamed

import com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity
import android.content.Intent

/**
 * Done on the language screen (the branch 0 of ClickDispatcher2, which is not in the build): the
 * chosen language becomes the application locale, then a first run goes on to onboarding and
 * closes the task behind it, and Settings just closes the screen.
 */
class DoneClickListener(val id: Int, val receiver: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = receiver as ChangeLanguageActivity
        val mode = argument as OpenFrom
        val languageTag = activity.selectedLanguageTag
        if (languageTag != null) {
            // AppCompat stores it through the platform LocaleManager from API 33, in its own
            // store below that.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
        }
        when (mode) {
            OpenFrom.SPLASH -> {
                activity.startActivity(OnboardActivity.newIntent(activity))
                activity.finishAffinity()
            }
            OpenFrom.SETTING -> activity.finish()
        }
    }
}
