/*
 * Runs one of five coroutine bodies from a single SuspendLambda class, chosen by caseIndex and fed
 * through four untyped parameters. invoke calls create, which copies the parameters into a fresh
 * instance, and then runs invokeSuspend. Cases 0 and 3 each launch two child coroutines. Case 1
 * prunes a map after a state transition, and case 2 splits a LocalTime into 12-hour clock cells.
 * Case 4 walks the events under an XML start tag and writes what it finds into three MutableT
 * holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import com.moloco.sdk.acm.b
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.h
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.r
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o
import java.time.LocalTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * caseIndex fixes the body for the instance's lifetime. receiver is a var because create assigns
 * it after construction. param1 to param4 hold a different type in each case and are recovered by
 * casts.
 */
class VastCoroutine private constructor(private val caseIndex: Int, private var receiver: Any?, private val param1: Any?, private val param2: Any?, private val param3: Any?, private val param4: Any?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    constructor(state: VastAdState, context: Context, renderer: o, text: String, completion: Continuation<Any?>?) : this(3, null, state, context, renderer, text, completion)

    /**
     * Case 0 receives its receiver later, from create.
     */
    constructor(task: VastTask, coordinator: TaskCoordinator, function: () -> Unit, holder: ResultHolder, completion: Continuation<Any?>?) : this(0, null, task, coordinator, function, holder, completion)

    /**
     * Cases 1 and 2 take their receiver up front, and caseIndex comes last so this signature
     * differs from the others.
     */
    constructor(receiver: Any?, param1: Any?, param2: Any?, param3: ProducerState, param4: Any?, completion: Continuation<Any?>?, caseIndex: Int) : this(caseIndex, receiver, param1, param2, param3, param4, completion)

    /**
     * The order matters: param2 holds the event, param3 the offset and param4 the text, and the
     * body casts them back in that order.
     */
    constructor(parser: XmlPullParser, completion: Continuation<Any?>?, eventRef: MutableT<c0?>, offsetRef: MutableT<Any?>, textRef: MutableT<String?>) : this(4, null, parser, eventRef, offsetRef, textRef, completion)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (caseIndex) {
            0 -> {
                val coroutine = VastCoroutine(param1 as VastTask, param2 as TaskCoordinator, param3 as () -> Unit, param4 as ResultHolder, continuation)
                coroutine.receiver = value
                return coroutine
            }

            // The existing receiver is carried over and value is ignored, so these bodies see the
            // StateTransition or LocalTime given at construction rather than the scope.
            1 -> return VastCoroutine(receiver, param1, param2, param3 as ProducerState, param4, continuation, 1)

            2 -> return VastCoroutine(receiver, param1, param2, param3 as ProducerState, param4, continuation, 2)

            3 -> {
                val coroutine = VastCoroutine(param1 as VastAdState, param2 as Context, param3 as o, param4 as String, continuation)
                coroutine.receiver = value
                return coroutine
            }

            else -> {
                val coroutine = VastCoroutine(param1 as XmlPullParser, continuation, param2 as MutableT<c0?>, param3 as MutableT<Any?>, param4 as MutableT<String?>)
                coroutine.receiver = value
                return coroutine
            }
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each call gets a fresh copy, so repeated invocations share no receiver. The body starts
        // at once with a successful Unit result.
        return (create(p1, p2) as VastCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // getOrThrow rethrows any failure passed in. No body here suspends, so each call
                // finishes in this one pass.
                result.getOrThrow()
                val coroutineScope = receiver as CoroutineScope
                coroutineScope.launch(block = SuspendTaskLambda(param1 as VastTask, param2 as TaskCoordinator, param3 as () -> Unit, null) as suspend CoroutineScope.() -> Unit)
                // Only this second Job is returned; the first launch's Job is not kept.
                return coroutineScope.launch(block = SuspendedLambdaTask(param1 as VastTask, param4 as ResultHolder, null, 10) as suspend CoroutineScope.() -> Unit)
            }

            1 -> {
                val args = param1 as ArgsHolder

                val map = param2 as MutableMap<Any?, Any?>

                result.getOrThrow()
                val transition = receiver as StateTransition

                // Nothing changes unless the transition has settled on its target. The args list
                // must also be empty or end with that same target.
                if (transition.transitionState.currentState == ((transition.targetStateCell as MutableStateCell).value)) {
                    if (args.entries.lastOrNull() == null || (transition.targetStateCell as MutableStateCell).value == args.entries.lastOrNull()) {
                        val visibleEntries = (param3 as ProducerState).value as List<HidPointerEvent>

                        val navigator = param4 as ComposableNavigator

                        for (entry in visibleEntries) {
                            navigator.state.markComplete(entry)
                        }

                        // Entries whose key is not the target entry's id are dropped from the map
                        val movedKeys = map.entries.filter {
                            it.key != ((transition.targetStateCell as MutableStateCell).value as HidPointerEvent).id
                        }

                        // filter has already copied the matching entries into a list, so the
                        // removals below do not alter the map while it is being iterated.
                        val movedEntries = movedKeys.associate {
                            it.key to it.value
                        }

                        movedEntries.entries.forEach {
                            map.remove(it.key)
                        }
                    }
                }
                return Unit
            }

            2 -> {
                result.getOrThrow()
                // Example: 13:05 gives hour 1, minute 5 and period 1, and 00:30 gives 12, 30 and
                // 0. The cells are set before the callback runs, so the callback sees the updated
                // values.
                val localTime = receiver as LocalTime
                // 12-hour clock: hour 0 shows as 12, afternoon hours are shifted down by 12
                if (localTime.hour == 0) (param2 as IntStateCell).setIntValueInternal(12)
                else if (localTime.hour > 12) (param2 as IntStateCell).setIntValueInternal(localTime.hour - 12)
                else (param2 as IntStateCell).setIntValueInternal(localTime.hour)

                (param3 as IntStateCell).setIntValueInternal(localTime.minute)
                (param4 as IntStateCell).setIntValueInternal(if (localTime.hour < 12) 0 else 1)
                (param1 as (LocalTime) -> Unit)(localTime)
                return Unit
            }

            3 -> {
                result.getOrThrow()
                val coroutineScope = receiver as CoroutineScope
                // The Job launched from b is stored in VastActivity.e0_2, and the second launch's
                // Job is the return value.
                VastActivity.e0_2 = coroutineScope.launch(block = b(param1 as VastAdState, null, 13) as suspend CoroutineScope.() -> Unit)
                return coroutineScope.launch(block = ContextSuspendLambda(param2 as Context, param3 as o, param4 as String, null, 10) as suspend CoroutineScope.() -> Unit)
            }

            else -> {
                result.getOrThrow()
                val coroutineScope = receiver as CoroutineScope
                // ensureActive throws CancellationException if the scope is already cancelled, so
                // parsing never starts.
                coroutineScope.ensureActive()
                val xmlPullParser = param1 as XmlPullParser
                // nextTag() throws XmlPullParserException if the next non-whitespace event is not
                // a start or end tag.
                if (xmlPullParser.k()) xmlPullParser.nextTag() else null
                if (xmlPullParser.d()) return Unit else {
                    if (!xmlPullParser.n()) throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event") else null
                    // The loop runs until depth drops below this starting value. With the tag at
                    // depth 3, events at depth 3 take branch 0, depth 4 takes branch 1, and
                    // anything deeper is skipped.
                    val stackSize = xmlPullParser.depth
                    while (xmlPullParser.depth >= stackSize) {
                        when ((xmlPullParser.depth - stackSize)) {
                            0 -> {
                                if (xmlPullParser.n()) {
                                    val eventValue = param2 as MutableT<c0?>
                                    val eventText = xmlPullParser.g("event")
                                    // Any other name, including a null from g, sets the holder to
                                    // null, and each later match overwrites the earlier value.
                                    eventValue.value = when (eventText) {
                                        "midpoint" -> c0.Midpoint
                                        "thirdQuartile" -> c0.ThirdQuartile
                                        "progress" -> c0.Progress
                                        "resume" -> c0.Resume
                                        "rewind" -> c0.Rewind
                                        "unmute" -> c0.UnMute
                                        "complete" -> c0.Complete
                                        "closeLinear" -> c0.CloseLinear
                                        "mute" -> c0.Mute
                                        "skip" -> c0.Skip
                                        "pause" -> c0.Pause
                                        "start" -> c0.Start
                                        "firstQuartile" -> c0.FirstQuartile
                                        "creativeView" -> c0.CreativeView
                                        else -> null
                                    }
                                    val offsetValue = param3 as MutableT<Any?>
                                    val offsetText = xmlPullParser.g("offset")
                                    // r is called only when an offset string was found; otherwise
                                    // the holder is reset to null.
                                    offsetValue.value = if (offsetText != null) r(offsetText) else null
                                } else if (xmlPullParser.p() && xmlPullParser.text != null && xmlPullParser.text.isNotBlank()) {
                                    val stringValue = (param4 as MutableT<String?>)
                                    // Text is stored trimmed and only when it is not blank, so
                                    // whitespace-only text never replaces an earlier value.
                                    val stringText = xmlPullParser.text.trim()
                                    stringValue.value = stringText
                                } else if (xmlPullParser.h()) return Unit else null
                            }

                            // At one level below, the loop only evaluates n() and stores nothing.
                            1 -> xmlPullParser.n()

                            else -> null
                        }
                        // next() runs on every pass, so each iteration advances exactly one event.
                        xmlPullParser.next()
                    }
                    return Unit
                }
            }
        }
    }
}
