/*
 * Reacts to the free-trial switch by restyling the switch and the cancel-anytime line. When
 * checked it uses a bold font, the trial-enabled label, and the no-payment icon and text. When
 * unchecked it restores the regular font, the enable prompt, and the cancel icon and text. Between
 * these updates it asks the activity to filter and submit items for the new state.
 */
package unnamed

import android.widget.CompoundButton
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSeptBinding
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity

class FreeTrialToggleListener(
    private val binding: ActivityDirectStoreSeptBinding,
    private val activity: DirectStoreSeptActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        switch: CompoundButton,
        isChecked: Boolean
    ) {
        val trialSwitch = binding.trialSwitch
        val cancelAnyTimeText = binding.cancelAnyTimeText
        // The font is loaded with the context of the binding's trialSwitch but is applied to the
        // button that fired the event.
        switch.typeface = FontLoader.load(
            trialSwitch.context,
            if (isChecked) R.font.gilroy_bold else R.font.gilroy_regular
        )
        switch.text = activity.getString(
            if (isChecked) R.string.msg_free_trial_enabled else R.string.msg_enable_free_trial
        )
        activity.filterAndSubmitItems(isChecked)
        // Only the left drawable is set; the zeros clear the top, right and bottom slots.
        cancelAnyTimeText.setCompoundDrawablesWithIntrinsicBounds(
            if (isChecked) R.drawable.ic_no_payment_now else R.drawable.ic_cancle_anytime,
            0,
            0,
            0
        )
        cancelAnyTimeText.text = activity.getString(
            if (isChecked) R.string.msg_no_payment_now
            else R.string.msg_cancel_anytime
        )
    }
}
