/*
 * Shows a list of five languages to pick from, and changes its header and back handling depending
 * on whether it was opened from the splash flow or from settings. setupView reads the open-from
 * extra and wires the back dispatcher and the Done and back buttons. It then fills the list and
 * preselects the app's current language into selectedLanguageTag. The Done button pulses through
 * an animator kept in a field, which onPause, onResume and onDestroy pause, resume and cancel.
 */
package com.solrilin.fitbitandroid.ui.choose_language

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityChangeLanguageBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import com.solrilin.fitbitandroid.objects.LanguageItem
import unnamed.AnalyticsTracker
import unnamed.DoneClickListener
import unnamed.LanguageAdapter
import unnamed.OpenFrom
import unnamed.OpenFromBackCallback
import unnamed.SelectionListener
import unnamed.applySystemBarStyles

class ChangeLanguageActivity : Hilt_ChangeLanguageActivity<ActivityChangeLanguageBinding>() {

    private var languageAnimator: ObjectAnimator? = null
    private var openFrom: String? = null

    /** The language code picked in the list; Done applies it. */
    var selectedLanguageTag: String? = null

    override fun setupView(bundle: Bundle?) {
        applySystemBarStyles(viewbinding.layoutContent, lightStatusBars = true, lightNavigationBars = true)

        // The extra holds an OpenFrom name, not a language. A missing extra counts as SPLASH, and
        // valueOf throws IllegalArgumentException for any other unknown name.
        val currentLanguage = intent.getStringExtra("EXTRA_OPEN_FROM") ?: OpenFrom.SPLASH.name

        val openFrom = OpenFrom.valueOf(currentLanguage)
        if(openFrom == OpenFrom.SPLASH)
            AnalyticsTracker.logEvent(EventAppScreenView("ob_language"))
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, OpenFromBackCallback(openFrom, this))

        viewbinding.apply {
            imgDone.applyAnimation()

            // SPLASH shows the large title and subtitle with no back bar. SETTING hides the title,
            // keeps the subtitle's space with INVISIBLE and shows the back bar.
            when (openFrom) {
                OpenFrom.SPLASH -> {
                    tvTitleLarge.visibility = View.VISIBLE
                    tvSubTitle.visibility = View.VISIBLE
                    layoutTitleBack.visibility = View.GONE
                }

                OpenFrom.SETTING -> {
                    tvTitleLarge.visibility = View.GONE
                    tvSubTitle.visibility = View.INVISIBLE
                    layoutTitleBack.visibility = View.VISIBLE
                }
            }
            imgDone.setOnClickListener(DoneClickListener(0, this@ChangeLanguageActivity, openFrom))
            imgBack.setOnClickListener {
                finish()
            }
        }

        viewbinding.rcvLanguage.apply {
            layoutManager = LinearLayoutManager(context)
        }
        val languages = listOf(
            LanguageItem("English", "en", R.drawable.ic_flag_en),
            LanguageItem("Spanish", "es", R.drawable.ic_flag_es),
            LanguageItem("Portuguese", "pt", R.drawable.ic_flag_pt),
            LanguageItem("German", "de", R.drawable.ic_flag_de),
            LanguageItem("French", "fr", R.drawable.ic_flag_fr)
        )
        val adapter = LanguageAdapter(languages.toMutableList()).apply {
            callback = SelectionListener(this@ChangeLanguageActivity, 17)
        }
        viewbinding.rcvLanguage.adapter = adapter

        // Preselect the current app language, falling back to the first entry
        val current = AppCompatDelegate.getApplicationLocales()
        val languageTags = current.toLanguageTags()
        // This is an exact string match: if the app locales give "pt-BR", no code equals it and
        // English is preselected.
        val selected = languages.firstOrNull { it.code == languageTags } ?: languages.first()
        selectedLanguageTag = selected.code
        // Looked up in the adapter's own list, because selectedPosition indexes that list.
        val index = adapter.items.indexOf(selected)
        val previous = adapter.selectedPosition
        // Both the old and the new rows are redrawn so only one shows as selected; -1 is skipped
        // because it refers to no row.
        if (previous != index) {
            adapter.selectedPosition = index
            if (previous != -1) {
                adapter.notifyItemChanged(previous)
            }
            if (adapter.selectedPosition != -1) {
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
        }
    }

    /**
     * Each cycle scales the view from 1.0 to 1.1 and back over 1000 ms and restarts forever. The
     * animator is kept in languageAnimator so the lifecycle overrides below can control it.
     */
    private fun View.applyAnimation() {
        languageAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f, 1.0f)
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    override fun onDestroy() {
        // Cancelled before super so the endlessly repeating animation ends with the activity.
        languageAnimator?.cancel()
        languageAnimator = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paused while the screen is not in the foreground; onResume continues it from where it
        // stopped.
        languageAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        languageAnimator?.resume()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
