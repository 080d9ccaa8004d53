/*
 * Caches the benefit-content text view of one store list row, found once at construction.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.solrilin.fitbitandroid.R

class BenefitViewHolder(view: View) : ItemViewHolder(view) {
    val benefitContent: TextView = view.findViewById<TextView>(R.id.txtDirectStoreTwoBenefitContent)!!
}
