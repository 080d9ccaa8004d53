package unnamed

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentDashBoardBinding
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * variant 0 collects the banner ad state for the "banner_others" slot. variant 1 waits, then shows
 * a showcase tooltip over the first list item.
 */
class DashboardTooltipCoroutine : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    var label = 0
    val variant: Int
    val binding: FragmentDashBoardBinding
    val fragment: DashBoardFragment

    /**
     * Parameter order selects the variant: binding first gives 1, and fragment first gives 0.
     */
    constructor(binding: FragmentDashBoardBinding, fragment: DashBoardFragment, completion: ContinuationHandle?) : super(2, completion) {
        variant = 1
        this.binding = binding
        this.fragment = fragment
    }

    constructor(fragment: DashBoardFragment, binding: FragmentDashBoardBinding, completion: ContinuationHandle?) : super(2, completion) {
        variant = 0
        this.fragment = fragment
        this.binding = binding
    }

    /**
     * Arguments are passed back in the same order, so the new instance keeps the variant.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle = when (variant) {
        0 -> DashboardTooltipCoroutine(fragment, binding, completion)
        else -> DashboardTooltipCoroutine(binding, fragment, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScopeHandle, completion as ContinuationHandle) as DashboardTooltipCoroutine)
            .invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                when (label) {
                    0 -> CommonFunctions.throwOnFailure(result)
                    // A resume here means the collection ended; it throws rather than finishing
                    // normally.
                    1 -> {
                        CommonFunctions.throwOnFailure(result)
                        throw UnexpectedResumeException(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val manager = fragment.optimizedAdsManager
                val id = "banner_others"
                val type = AdFormat.BANNER
                // With no slot for this key, or no state flow in it, the lambda returns Unit
                // without collecting.
                val adItem = manager.adSlots[AdKeys.slotKey(id, type)] as AdSlot?
                val helper = adItem?.stateFlow
                if (helper != null) {
                    label = 1
                    // Collecting never completes, so this lambda stays suspended
                    AdStateStream.collect(helper, BannerAdCollector(0, fragment, binding), this)
                    return CoroutineSignal.COROUTINE_SUSPENDED
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        CommonFunctions.throwOnFailure(result)
                        label = 1
                        // The first child is read only after 2000 ms. If the list still has no
                        // children, nothing is shown.
                        if (CoroutineDelays.delay(2000L, this) == CoroutineSignal.COROUTINE_SUSPENDED) {
                            return CoroutineSignal.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> CommonFunctions.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val firstChild: View? = binding.recyclerView.getChildAt(0)
                if (firstChild != null) {
                    // activity is null when the fragment is not attached, and then no tooltip is
                    // shown.
                    val context = fragment.activity
                    if (context != null) {
                        val paint = Paint().apply {
                            color = ContextColorCompat.getColor(context, R.color.color_bg_instruction)
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
                            isAntiAlias = true
                        }
                        // Only the bottom margin is non-zero; it separates the tooltip from the
                        // item below.
                        val margin = fragment.resources.getDimension(R.dimen.x20dp).toInt()
                        val tooltip = Tooltip.create(context).apply {
                            panel.apply {
                                setArrowHeight(0)
                                setArrowWidth(0)
                                setCorner(0)
                                setCustomView(LayoutInflater.from(context).inflate(R.layout.view_tooltip_one, null, true))
                                setPaint(paint)
                                marginLeft = 0
                                marginRight = 0
                                marginTop = 0
                                marginBottom = margin
                                setPosition(TooltipPosition.TOP)
                                setAlign(TooltipAlign.END)
                            }
                        }
                        val itemRect: Rect = ShowcaseViewTarget(firstChild).bounds()
                        val maxDim = Math.max(itemRect.width(), itemRect.height())
                        fragment.resources.getDimension(R.dimen.dp_12)
                        val projection = ShowcaseBuilder(context)
                        val showcase = projection.showcaseView as MaterialShowcaseView
                        projection.mode = 1
                        // The showcase targets the same first child whose bounds were read above.
                        showcase.setTarget(ShowcaseViewTarget(firstChild))
                        MaterialShowcaseView.f(showcase)
                        showcase.setGravity(Gravity.BOTTOM)
                        MaterialShowcaseView.h(showcase, tooltip)
                        MaterialShowcaseView.d(showcase, ContextColorCompat.getColor(context, R.color.color_bg_instruction))
                        MaterialShowcaseView.c(showcase)
                        MaterialShowcaseView.e(showcase, 0)
                        showcase.E?.add(DashboardShowcaseListener(fragment, 1))
                        projection.build().l(context)
                    }
                }
                return Unit
            }
        }
    }
}
