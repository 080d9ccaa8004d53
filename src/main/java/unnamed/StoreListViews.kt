package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.base.BaseDirectStore

typealias DividerDecoration = DividerItemDecoration

/** One benefit of the store's carousel: its text and icon. */
data class CategoryItem(val text: String, val iconRes: Int)

/** The benefit carousel of the stores (item_direct_store_two_benefit rows). */
class CategoryAdapter(val items: List<CategoryItem>) : RecyclerView.Adapter<CategoryAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.imgDirectStoreTwoBenefitSymbol)!!
        val text: TextView = view.findViewById<TextView>(R.id.txtDirectStoreTwoBenefitContent)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_direct_store_two_benefit, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].text
        holder.icon.setImageResource(items[position].iconRes)
    }
}

/** The carousel's smooth scroller: slow, 2500 ms per inch at the screen's density. */
class CustomSmoothScroller(context: Context, val kind: Int = 0) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 2500f / displayMetrics.densityDpi
}

/** Touches on a horizontal carousel keep the enclosing scroll view from taking the gesture. */
class TouchListener(val activity: Any, val kind: Int = 0) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL)
        return false
    }
}

/**
 * The links under a store: 0 terms of use, 1 privacy policy, 2 the free plan (leaves the store);
 * the legacy stores' buttons: 3 buy the lifetime plan, 4 start the free trial.
 */
class RippleCompleteHandler(val activity: BaseDirectStore<*>, val kind: Int) : RippleView.OnRippleCompleteListener {
    override fun onComplete(rippleView: RippleView?) {
        when (kind) {
            0 -> activity.openTermsOfUse()
            1 -> activity.openPrivacyPolicy()
            3 -> activity.clickPurchaseLife()
            4 -> activity.clickTryFreeTrial()
            else -> (activity as? com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity)?.navigateOnExit()
                ?: activity.finish()
        }
    }
}

/** The promotion's benefit grid: one label per item_ds_promotion_benefit cell. */
class SkuListAdapter(val items: MutableList<String>) : RecyclerView.Adapter<SkuListAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.txtDirectStoreTwoBenefitContent)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ds_promotion_benefit, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
    }
}
