/*
 * Implements one FlowCollector whose emit picks a job by kind. The jobs are: a dashboard banner,
 * take-while and on-each forwarding, the first list entry, ripple press and highlight state,
 * offset animation, a one-shot START signal, and handing a value to a receiver. target, context
 * and value are cast to fixed types per kind, so a mismatched construction throws
 * ClassCastException on emit.
 */
package unnamed

import android.widget.LinearLayout
import com.solrilin.fitbitandroid.databinding.FragmentDashBoardBinding
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Flow collector whose behaviour is chosen by [kind]; [target] and [context] hold the captured values.
class StateFlowCollector(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val context: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Shows the banner only when value is true and the fragment still has an activity, and
            // a false value does nothing.
            0 -> {
                val enabled = value as Boolean
                val fragment = target as DashBoardFragment
                if (enabled) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val binding = context as FragmentDashBoardBinding
                        val adsManager = fragment.optimizedAdsManager
                        val adView: LinearLayout = binding.adView
                        val screenType = ScreenType.Reminder
                        // The banner goes into the binding's adView with the banner_others string
                        // and a position map of Main.
                        AdsManager.showBanner(
                            adsManager,
                            activity,
                            adView,
                            "banner_others",
                            mutableMapOf("position" to "Main"),
                            AdCallbacks(23),
                        )
                    }
                }
            }
            1 -> {
                // Forwards values while the predicate holds, then aborts the upstream flow.
                val predicate = target as FlowPredicate
                // The predicate receives value and the continuation, so it may suspend, and its
                // result must be a Boolean or the cast throws.
                val matches = suspendCoroutineUninterceptedOrReturn<Any?> { cont -> predicate.invoke(value, cont) }
                if (matches as Boolean) {
                    (context as FlowCollector<Any?>).emit(value)
                } else {
                    // The value that fails the predicate is never passed to context.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                // Runs the action for each value before passing it downstream.
                val downstream = target as FlowCollector<Any?>
                suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    (context as Function2<Any?, Any?, Any?>).invoke(value, cont)
                }
                // The value goes downstream only after the action returns, so if the action
                // throws, this value is never emitted.
                downstream.emit(value)
            }
            3 -> {
                val downstream = target as FlowCollector<Any?>
                val state = value as ItemsState
                context as FirstEntryFlow
                // Emits the first non-null item of state.items, and a state with no such item
                // emits nothing. Each item checked is cast to ListEntry, so a non-null item of
                // another type throws.
                val first = (state.items as Iterable<*>).firstOrNull { (it as ListEntry?) != null }
                val entry = first as? ListEntry
                if (entry != null) {
                    downstream.emit(entry)
                }
            }
            4 -> {
                val scope = context as CoroutineScope
                val interaction = value as UserInteraction
                val controller = target as RippleController
                // A press start is added to the controller with scope, and release and cancel
                // remove the press they carry.
                if (interaction is PressStart) {
                    controller.addPress(interaction, scope)
                } else if (interaction is PressRelease) {
                    controller.removePress(interaction.press)
                } else if (interaction is PressCancel) {
                    controller.removePress(interaction.press)
                } else {
                    // Other interactions drive the highlight layer. Hover, focus and drag starts
                    // are added to interactions, each matching end removes the start it refers to,
                    // and any other type returns before touching state.
                    val layer = controller.stateLayer as HighlightLayer
                    val alphaState: ValueHolder = layer.alphaState as MutableValueHolder
                    val interactions = layer.interactions as ArrayList<Any?>
                    val isHover = interaction is HoverEnter
                    if (isHover) {
                        interactions.add(interaction)
                    } else if (interaction is HoverExit) {
                        interactions.remove(interaction.enter)
                    } else if (interaction is FocusGain) {
                        interactions.add(interaction)
                    } else if (interaction is FocusLoss) {
                        interactions.remove(interaction.focus)
                    } else if (interaction is DragBegin) {
                        interactions.add(interaction)
                    } else if (interaction is DragEnd) {
                        interactions.remove(interaction.start)
                    } else {
                        if (interaction !is DragAbort) {
                            return
                        }
                        interactions.remove(interaction.start)
                    }
                    // The last entry left in interactions decides the highlight, and nothing is
                    // launched when it equals layer.currentInteraction.
                    val newest = interactions.lastOrNull() as UserInteraction?
                    if ((layer.currentInteraction as UserInteraction?) != newest) {
                        if (newest != null) {
                            // The alpha comes from the interaction just received: hovered, focused
                            // or dragged from alphaState, and 0 for an end event.
                            val targetAlpha = if (isHover) {
                                (alphaState.value as HighlightAlpha).hovered
                            } else if (interaction is FocusGain) {
                                (alphaState.value as HighlightAlpha).focused
                            } else if (interaction is DragBegin) {
                                (alphaState.value as HighlightAlpha).dragged
                            } else {
                                0.0f
                            }
                            // A focus or drag entry as newest switches to TweenAnimation(45, ...),
                            // while hover keeps the default tween.
                            var spec = HighlightDefaults.defaultTween
                            if (newest !is HoverEnter) {
                                if (newest is FocusGain) {
                                    spec = TweenAnimation(45, EasingCurves.defaultCurve, 2)
                                } else if (newest is DragBegin) {
                                    spec = TweenAnimation(45, EasingCurves.defaultCurve, 2)
                                }
                            }
                            AppUtils.launchTask(scope, null, null, AnimateToTask(layer, targetAlpha, spec, null, 2), 3)
                        } else {
                            // With the list empty, the fade-out spec depends on the entry being
                            // dropped. A DragBegin gets TweenAnimation(150, ...), and anything
                            // else gets the default tween.
                            val previous = layer.currentInteraction as UserInteraction?
                            val defaultSpec = HighlightDefaults.defaultTween
                            val spec = if (previous !is HoverEnter && previous !is FocusGain && previous is DragBegin) {
                                TweenAnimation(150, EasingCurves.defaultCurve, 2)
                            } else {
                                defaultSpec
                            }
                            AppUtils.launchTask(scope, null, null, AnimateOutTask(layer, spec, null, 21), 3)
                        }
                        layer.currentInteraction = newest
                    }
                }
            }
            5 -> {
                val targetPoint = (value as PackedPoint).packed
                val animator = target as OffsetAnimator
                // Animates only when both points are specified and their primary components
                // differ. For example, an unspecified current point sends the target to
                // animator.update instead, which gets the continuation and may suspend this emit.
                if (PointUtils.isSpecified((animator.current() as PackedPoint).packed) &&
                    PointUtils.isSpecified(targetPoint) &&
                    PackedPoint.primaryComponent((animator.current() as PackedPoint).packed) !=
                    PackedPoint.primaryComponent(targetPoint)
                ) {
                    AppUtils.launchTask(context as CoroutineScope, null, null, AnimateOffsetTask(animator, targetPoint, null, 1), 3)
                } else {
                    suspendCoroutineUninterceptedOrReturn<Any?> { cont -> animator.update(cont, PackedPoint(targetPoint)) }
                }
            }
            6 -> emitGated((value as Number).toInt())
            else -> {
                // Any other kind passes value to target's receive, with context as the first
                // argument.
                val received = value as ReceivedValue
                (target as ValueReceiver).receive(context as ReceiverTarget, received)
            }
        }
    }

    /**
     * Emits START to context at most once per flag. Counts of zero or below are ignored, and once
     * flag.isSet is true later counts do nothing, so counts 0, 2, 5 send START once, on 2.
     */
    suspend fun emitGated(count: Int) {
        if (count <= 0) return
        val flag = target as BooleanFlag
        if (flag.isSet) return
        // The flag is set before emitting, so even if emit throws, START is not sent again.
        flag.isSet = true
        (context as FlowCollector<Any?>).emit(EventType.START)
    }
}
