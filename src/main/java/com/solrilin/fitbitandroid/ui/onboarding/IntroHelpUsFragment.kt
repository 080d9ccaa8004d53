/*
 * Shows the rating page of onboarding. It logs an "ob_rating" screen view and sets the title on
 * the main thread. It then renders the body text with one phrase styled and coloured. Tapping the
 * body reports true to the view model shared with the activity.
 */
package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentIntroHelpUsBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.DirectStoreRepository

class IntroHelpUsFragment : Hilt_IntroHelpUsFragment<FragmentIntroHelpUsBinding>() {
    /**
     * activityViewModels returns the instance scoped to the hosting activity, so the click below
     * reaches the same view model that the activity holds.
     */
    val viewModel: DirectStoreRepository by activityViewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("ob_rating"))
        binding?.apply {
            // Found by id under root, not through a binding property, and throws if the id is
            // absent.
            val txtContent = ViewCompat.requireViewById<TextView>(root, R.id.txt_ob_content)
            // Launched in the fragment's lifecycle scope and switched straight back to Main,
            // because views may only be touched on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    txtObTitle.setText(R.string.msg_intro_help_us_title)
                }
            }

            val content = getString(R.string.msg_intro_help_us_content)
            val highLight = getString(R.string.msg_intro_help_us_content_high_light)
            // The highlight must occur in content. For example, a highlight of 7 chars found at
            // index 20 gives a span range from 20 up to, but not including, 27.
            val startIndex = content.indexOf(highLight)
            val context = txtContent.context
            val endIndex = highLight.length + startIndex
            val spannableStringBuilder = SpannableString(content)
            // The loaded font is used only for its style value, which the StyleSpan applies; the
            // span does not set the typeface itself.
            val customTypeface = ResourcesCompat.getFont(context, R.font.gilroy_bold)
            spannableStringBuilder.setSpan(
                customTypeface?.let { StyleSpan(it.style) },
                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
            // of the range.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_title_selected)),
                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            txtContent.text = spannableStringBuilder

            // The highlighted "rate us now" in the text is the rate button.
            txtContent.setOnClickListener {
                // Every tap sends true again, so repeated taps repeat the call.
                viewModel.onIntroHelpUsChanged(true)
            }
        }
    }
}
