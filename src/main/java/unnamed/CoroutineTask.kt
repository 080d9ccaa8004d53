/*
 * Runs one of many small suspend bodies, chosen by kind, each acting on the single captured
 * object. The bodies start flow collection, delegate to a suspend method, wait on a delay, or
 * update preferences and view state. create copies captured and kind into a fresh instance, and
 * invoke builds that instance and starts invokeSuspend with a successful Unit result. Inside
 * invokeSuspend, label holds the resume point: a branch sets it before each suspending call and
 * returns COROUTINE_SUSPENDED if the callee suspends. On resume, the same branch is re-entered
 * with the callee's result, which getOrThrow rethrows if it failed.
 */
package unnamed

import android.widget.Magnifier
import co.solvaza.library.views.BaseApplication
import com.solrilin.fitbitandroid.customViews.timerview.TimerView
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentIntroHelpUsBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardHelpUsBinding
import com.solrilin.fitbitandroid.management.EventWaterReminderInterval
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import com.solrilin.fitbitandroid.ui.onboarding.direct.two.OnboardDirectStoreTwoFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardOneFragment
import java.io.EOFException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * captured and kind are fixed at construction. label is the only mutable field: a per-run state
 * counter for most kinds and an input number for kinds 15 and 23. Each branch casts captured to
 * the one type it expects, so pairing a kind with an object of another type fails with
 * ClassCastException on first entry. The arity 2 passed to SuspendLambda matches the Function2
 * shape, a receiver plus a continuation.
 */
class CoroutineTask(val captured: Any?, var label: Int, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Starts label at 0, the entry state every multi-step branch expects. Any other value would
     * make invokeSuspend begin at a resume state or throw.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) : this(captured, 0, completion, kind)

    /**
     * The value argument is ignored. Each call returns a new instance sharing captured and kind,
     * so one template can be started many times with each run keeping its own label. For kinds
     * other than 15 and 23, label resets to 0, so a run always starts at the beginning even if the
     * template's label has moved.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The cast only widens the type parameter. The same continuation object is passed on to
        // the new instance.
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        // Kinds 15 and 23 carry their int argument in the label field.
        return when (kind) {
            15, 23 -> CoroutineTask(captured, label, continuation, kind)
            else -> CoroutineTask(captured, continuation, kind)
        }
    }

    /**
     * p1 only reaches create, which ignores it. Each call works on a fresh copy, so this
     * instance's label is never changed here. The return value is either the body's final result
     * or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        // For kind 18, the caller always receives COROUTINE_SUSPENDED, whatever the started body
        // returned.
        if (kind == 18) {
            (create(p1, p2) as CoroutineTask).invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        return (create(p1, p2) as CoroutineTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * it is the value handed back on resume; on first entry it is the Unit from invoke. A label a
     * branch does not know throws IllegalStateException.
     */
    override fun invokeSuspend(it: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                // Read before the state switch so both entry and resume use the same holder.
                val responseBaseDataResult = captured as OnboardingFlowHolder
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // The snapshot flow reads the holder through a StateReader; a
                        // SuspendedLambdaTask over the same holder becomes the transform step.
                        val snapshot = androidx.compose.runtime.d.n(StateReader(responseBaseDataResult, 4))
                        val transform = SuspendedLambdaTask(responseBaseDataResult, null, 7)
                        val latest = fk0(LambdaInvoker(transform, null), snapshot, kotlin.coroutines.g.a, -2, z90.SUSPEND)
                        val collector = FlowCollectorAdapter(responseBaseDataResult)
                        // label is set before collect, so a suspended collect resumes in state 1.
                        // State 1 only rethrows a failure and then returns Unit. Every branch
                        // below follows this set-label-then-call order; swapping it would make a
                        // resume rerun the first step.
                        label = 1
                        if (latest.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val worker = captured as SyncWorker
                        label = 1
                        // Returns the worker call's value directly rather than Unit. If g
                        // suspends, the caller gets COROUTINE_SUSPENDED, and state 1 later returns
                        // the resumed value unchanged.
                        return worker.g(1, this)
                    }
                    1 -> return it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                val baseApplication = captured as BaseApplication
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // The flow wraps an AdditionalFlow built on the application, and the
                        // collector is built on the same application. The branch returns Unit only
                        // once collection ends.
                        val flow = Flow2(AdditionalFlow(baseApplication, null))
                        val collector = FlowCollectorLambda(baseApplication, 1)
                        label = 1
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                val dashBoardFragment = captured as DashBoardFragment
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // The fragment's view lifecycle, not the fragment's own, is handed to Q
                        // together with a nested task built on the same fragment.
                        val owner = dashBoardFragment.viewLifecycleOwner
                        val task = CoroutineTask2(dashBoardFragment, null, 3)
                        label = 1
                        if (CoroutineUtils.Q(owner.lifecycle, n64.RESUMED, task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // Like kind 1, this passes the repository call's result straight through
                        // on both the direct and resumed paths.
                        val userRepository = (captured as StateViewModel).userRepository
                        label = 1
                        return userRepository.t(this)
                    }
                    1 -> return it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            5 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // Three separate counters, each starting at 0, go into one collector along
                        // with the observer, so that collector keeps its own state per run.
                        val customCounter = y66(0)
                        val customCounter2 = y66(0)
                        val customCounter3 = y66(0)
                        val collector = Collector(customCounter, customCounter2, customCounter3, captured as SubscriptionObserver, 3)
                        label = 1
                        (captured as SubscriptionObserver).o.a.collect(collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        it.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            6 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // Any Exception from the loop ends the task with Unit instead of
                        // propagating. This holds whether it is thrown on the first call or
                        // arrives as a failed result on resume in state 1; Errors still propagate.
                        // Kinds 7 and 19 follow the same pattern.
                        try {
                            label = 1
                            if ((captured as DirectStoreSeptActivity).autoScrollLoop(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    1 -> {
                        try {
                            it.getOrThrow()
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        try {
                            label = 1
                            if ((captured as DirectStoreTwoActivity).autoScroll(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    1 -> {
                        try {
                            it.getOrThrow()
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val flow = captured as SettingsFlow
                        label = 1
                        // Each emitted value goes to EmptyCollector; the branch returns Unit only
                        // after the flow completes.
                        if (flow.collect(EmptyCollector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val wrap = captured as PaywallController
                        label = 1
                        // q receives the controller with a null second argument; its result is not
                        // returned, only awaited.
                        if (ControllerUtils.q(wrap, null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val sync = captured as ReminderSync
                        label = 1
                        // Awaits c on the sync object and then returns Unit, discarding c's
                        // result.
                        if (sync.c(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            11 -> {
                // Read before the state switch, because the scheduling step after the switch needs
                // ts on both the direct and resumed paths.
                val ts = captured as ReminderSettings
                val tsToSet = ts.d
                val context = ts.b
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // Turns the reminder on, then copies start and end hour and minute from
                        // tsToSet.b and tsToSet.c into preferences before any suspension. A later
                        // failure in E therefore leaves these values saved.
                        val appPreference = (context as NullTarget).c as AppPreference
                        appPreference.setReminderEnabled(true)
                        appPreference.setIntervalStartHour(tsToSet.b.hour)
                        appPreference.setIntervalStartMinute(tsToSet.b.minute)
                        appPreference.setIntervalEndHour(tsToSet.c.hour)
                        appPreference.setIntervalEndMinute(tsToSet.c.minute)
                        // The analytics event and the stored interval both use 30, so analytics
                        // reports the same interval that is saved. Changing one without the other
                        // would make them disagree.
                        AnalyticsEventKt.snapshotAnalytics(EventWaterReminderInterval("30"))
                        appPreference.setIntervalMinutes(30)
                        label = 1
                        // E with "interval" must finish before the alarm worker is queued below.
                        // If it suspends, state 1 resumes and falls through to that step.
                        if (context.E("interval", this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached both straight through and after resume, so the ScheduleAlarmsWorker
                // request is built and handed to ts.c only once E has completed without failure.
                val refreshWorker2 = vq1(ScheduleAlarmsWorker::class.java).b()
                ts.c.a(refreshWorker2)
                return Unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val context2 = (captured as OnboardingFlowHolder2).b
                        label = 1
                        // Returns z's result directly, the same pass-through shape as kinds 1 and
                        // 4.
                        return context2.z(this)
                    }
                    1 -> return it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            13 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        label = 1
                        // First step: wait 3000 ms. State 1 falls through to the second step after
                        // the switch.
                        if (DelayUtils.i(3000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    // State 2 is the resume after the nested task, so it returns without starting
                    // that task again.
                    2 -> {
                        it.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Second step: a nested task built on the binding runs through v0 with dh4.a.
                // label 2 marks that this step was started.
                val task = CoroutineTask2(captured as FragmentIntroHelpUsBinding, null, 7)
                label = 2
                if (CoroutineUtils2.v0(dh4.a, task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val check = captured as InitCheck
                        label = 1
                        if (check.a(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            15 -> {
                it.getOrThrow()
                val targetWrapper = captured as TargetWrapper
                // label is the run number here, not a state, so no suspension ever happens in this
                // branch.
                val runNumber = label
                val position = targetWrapper.b
                // k.d() runs only when position.a() differs from runNumber or position.b() is not
                // 0. For runNumber 3, a position reporting (3, 0) skips it, while (2, 5) or (3, 1)
                // triggers it.
                if (position.a() != runNumber || position.b() != 0) {
                    targetWrapper.k.d()
                }
                // The position is set to (runNumber, 0) and e is cleared whether or not k.d() ran.
                // Afterwards, k() is called on h when h is not null.
                position.c(runNumber, 0)
                position.e = null
                (targetWrapper.h as b14?)?.k()
                return Unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // Fails at once with IllegalStateException when the shared client is null,
                        // before label changes, so the task ends without any suspension.
                        val client = FitbitClient.d ?: throw IllegalStateException("Fitbit client must be initialized")
                        // This local shadows the captured property; from here on, captured means
                        // the String passed to FitbitInitTask.
                        val captured = captured as String
                        label = 1
                        // The init task runs through v0 with do1.c, and its result is returned
                        // unchanged, as in kind 1.
                        return CoroutineUtils2.v0(do1.c, FitbitInitTask(captured, client, null), this)
                    }
                    1 -> return it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            17 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val context3 = (captured as PreferenceRepository).d
                        label = 1
                        return context3.t(this)
                    }
                    1 -> return it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            18 -> {
                val magnifierController = captured as MagnifierController
                when (label) {
                    0, 2 -> {
                        it.getOrThrow()
                        // Label 2 means the task resumed after the wait inside the loop, so the
                        // magnifier is updated before awaiting the next signal. A first entry with
                        // label 0 skips this update.
                        if (label == 2) {
                            val platformMagnifier = magnifierController.t
                            if (platformMagnifier != null) {
                                (platformMagnifier.b as Magnifier).update()
                            }
                        }
                        val drawSignal = magnifierController.y
                        // With no y present there is nothing to await, and control drops straight
                        // into the loop.
                        if (drawSignal != null) {
                            label = 1
                            if (drawSignal.k(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On each pass, the magnifier is updated after its wait when t is present, and
                // then y is awaited again. break leaves once either wait suspends, and the label
                // set just before it picks the matching resume state.
                while (true) {
                    if (magnifierController.t != null) {
                        label = 2
                        if (AnalyticsEventKt.M(context).h(tx2(1, tn3.z), this) === COROUTINE_SUSPENDED) break
                        val platformMagnifier = magnifierController.t
                        if (platformMagnifier != null) {
                            (platformMagnifier.b as Magnifier).update()
                        }
                    }
                    val drawSignal = magnifierController.y
                    if (drawSignal != null) {
                        label = 1
                        if (drawSignal.k(this) === COROUTINE_SUSPENDED) break
                    }
                }
                return COROUTINE_SUSPENDED
            }
            19 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        try {
                            label = 1
                            if ((captured as OnboardDirectStoreTwoFragment).scrollAutoLoop(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    1 -> {
                        try {
                            it.getOrThrow()
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            20 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        label = 1
                        if (DelayUtils.i(3000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    2 -> {
                        it.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val task = CoroutineTask2(captured as FragmentOnboardHelpUsBinding, null, 10)
                label = 2
                if (CoroutineUtils2.v0(dh4.a, task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            21 -> {
                val onboardOneFragment = captured as OnboardOneFragment
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // A missing entry for the native onboard placement, or a null d, ends the
                        // task with Unit without collecting anything.
                        val flow = onboardOneFragment.optimizedAdsManager.e[AdPlacementKeys.key("native_onboard", AdFormat.NATIVE)]?.d
                        if (flow == null) return Unit
                        label = 1
                        ColdFlow.k(flow, FlowCollectorLambda(onboardOneFragment, 5), this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw IllegalStateFailure(0)
            }
            22 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val manager = captured as AdsManager
                        label = 1
                        // Awaits b on the ads manager and then returns Unit, whatever b returned.
                        if (manager.b(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            23 -> {
                val streamDrainer = captured as StreamDrainer
                val source = streamDrainer.b
                val buffer = streamDrainer.e
                // label is the byte threshold for this run; the drainer's source and buffer are
                // read before any work.
                it.getOrThrow()
                // Starting at 0 lets the loop run while v(buffer) is below label. Each read's
                // return value is kept, and an EOFException turns into -1, which stops the loop.
                // With label 8 and v at 3, reads repeat until v reaches 8 or the end of input is
                // hit.
                var tagOffset2: Long = 0L
                while (ByteBuffer2.v(buffer) < label && tagOffset2 >= 0) {
                    tagOffset2 = try {
                        source.N(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        -1L
                    }
                }
                // Only the end-of-input value -1 closes the source, calls f0 on f and replaces d.
                // Reaching the threshold leaves the source open for later runs.
                if (tagOffset2 == -1L) {
                    source.close()
                    streamDrainer.f.f0()
                    streamDrainer.d = ZeroPlaceholder(null)
                }
                return Unit
            }
            24 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val tracker = captured as ProgressTracker
                        label = 1
                        // Returns v's result directly on both the direct and resumed paths.
                        return tracker.v(this)
                    }
                    1 -> return it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            25 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val animationState = captured as oq6
                        label = 1
                        // S is called on the captured state; its result is discarded and the
                        // branch returns Unit.
                        if (oq6.S(animationState, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            26 -> {
                val pointerHandlerHolder = captured as PointerHandlerHolder
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        // A non-null q takes precedence over r. The two calls set labels 1 and 2,
                        // but both resume states only rethrow failure, so either path ends with
                        // Unit.
                        val function2 = pointerHandlerHolder.q
                        if (function2 != null) {
                            label = 1
                            @Suppress("UNCHECKED_CAST")
                            if ((function2 as Function2<Any?, Any?, Any?>).invoke(pointerHandlerHolder, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            label = 2
                            if (pointerHandlerHolder.r.invoke(pointerHandlerHolder, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            27 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val dataRefresher = captured as DataRefresher
                        label = 1
                        // m runs a ScopedTask built on the refresher, and this branch waits for it
                        // before returning Unit.
                        if (ScopeUtils.m(ScopedTask(dataRefresher, null, 7), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            28 -> {
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        label = 1
                        // Waits 300 ms before touching the timer.
                        if (DelayUtils.i(300L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val timerView = captured as TimerView
                // h guards against starting the timer twice: when h is already true, the branch
                // ends without changes.
                if (!timerView.h) {
                    // g becomes the current time in milliseconds plus f; for example, a current
                    // time of 10000 with f at 5000 gives 15000. j keeps the start time, h is set
                    // to true and i is cleared.
                    timerView.g = System.currentTimeMillis() + timerView.f
                    timerView.h = true
                    timerView.i = false
                    timerView.j = System.currentTimeMillis()
                    // The earlier job held in l, if any, gets b(null) before l is replaced by a
                    // new launch on k. So l holds only the latest launched task.
                    timerView.l?.b(null)
                    timerView.l = CoroutineUtils2.U(timerView.k, null, null, LaunchedTask(timerView, null, 24), 3)
                }
                return Unit
            }
            else -> {
                // Every kind not listed above, including negative values and values above 28,
                // lands here and casts captured to ActionRunner. It then awaits f and returns
                // Unit.
                when (label) {
                    0 -> {
                        it.getOrThrow()
                        val runner = captured as ActionRunner
                        label = 1
                        if (runner.f(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> it.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
