/*
 * Holds the four text views of a subscription row. They are looked up by id once, when the holder
 * is built, so binding code can set them without searching again.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.solrilin.fitbitandroid.R

class SubscriptionViewHolder(view: View): ItemViewHolder(view) {
    val titleView = view.findViewById<AppCompatTextView>(R.id.txtManageSubsTitle)
    val descView = view.findViewById<AppCompatTextView>(R.id.txtManageSubsDesc)
    val paymentView = view.findViewById<AppCompatTextView>(R.id.txtSubscriptionPayment)
    val periodView = view.findViewById<AppCompatTextView>(R.id.subscriptionPeriod)
}
