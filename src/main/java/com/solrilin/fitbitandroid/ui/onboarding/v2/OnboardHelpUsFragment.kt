/*
 * Shows the onboarding rating page and logs the "ob_rating" screen view. The close image and the
 * title text forward taps to the shared view model's rate-close and rate-now handlers. One
 * substring of the content text is styled bold and in the selected-title colour. All view work
 * happens inside binding?.apply, so nothing is wired when the binding is null.
 */
package com.solrilin.fitbitandroid.ui.onboarding.v2

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentOnboardHelpUsBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.ContextColors
import unnamed.EventChannelViewModel

@AndroidEntryPoint
class OnboardHelpUsFragment : Hilt_OnboardHelpUsFragment<FragmentOnboardHelpUsBinding>() {

    val viewModel by activityViewModels<EventChannelViewModel>()

    override fun setupView(bundle: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("ob_rating"))
        binding?.apply {
            closeImage.setOnClickListener {
                viewModel.onRateClose()
            }
            titleText.setOnClickListener {
                viewModel.onRateNow()
            }
            val contentString = resources.getString(R.string.msg_intro_help_us_content)
            val highLight = resources.getString(R.string.msg_intro_help_us_content_high_light)
            // Precondition: the highlight string must occur inside the content string, because
            // indexOf returns -1 when it does not and that value becomes the span start.
            val highLightIndex = contentString.indexOf(highLight)
            // Bold and colour the highlighted part of the content text
            val context = contentText.context
            // The end is exclusive: a 6-character highlight found at index 10 gives highLightEnd
            // 16, so characters 10 to 15 are styled.
            val highLightEnd = highLight.length + highLightIndex
            val spannable = SpannableString(contentString)
            val typeface = ResourcesCompat.getFont(context, R.font.gilroy_bold)
            // Only the style flags of the gilroy_bold typeface are applied, wrapped in a
            // StyleSpan, rather than the font itself.
            spannable.setSpan(
                typeface?.let { StyleSpan(it.style) },
                highLightIndex,
                highLightEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Both spans share one range and SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at
            // either edge of the highlight is not styled.
            spannable.setSpan(
                ForegroundColorSpan(ContextColors.getColor(context, R.color.color_title_selected)),
                highLightIndex,
                highLightEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentText.text = spannable
            lifecycleScope.launch(Dispatchers.IO) {
                delay(timeMillis = 200)
            }
        }
    }
}
