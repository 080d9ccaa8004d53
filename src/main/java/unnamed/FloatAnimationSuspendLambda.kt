/*
 * A suspend lambda that moves a float animatable to targetValue. If the current value already
 * equals the target, nothing happens. Without animation it jumps straight to the target. With
 * animation it picks a curve from startState or from the current value, and it falls back to a
 * jump when no curve applies. The two kinds run the same logic and differ only in which holder
 * class supplies the reference values and which specs object supplies the curves. Following the
 * suspend-lambda protocol, create copies every captured value into a fresh instance bound to a new
 * continuation, invoke runs that copy, and step records the suspension point so a resume only
 * rethrows a failure and finishes.
 */
package unnamed

/**
 * Moves [animatable] to [targetValue], either directly or with a spec chosen
 * from [startState] and the value it currently shows. [kind] selects the holder type of [spec].
 */
class FloatAnimationSuspendLambda(
    @JvmField val animatable: Animation2,
    @JvmField val targetValue: Float,
    @JvmField val animate: Boolean,
    @JvmField val spec: Any?,
    @JvmField val startState: MotionVector?,
    continuation: TaskContinuation?,
    @JvmField val kind: Int
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the first run, 1 after suspending in a plain jump, 2 after suspending
     * on the animated path; any other value on resume is rejected.
     */
    @JvmField
    var step: Int = 0

    /**
     * value is ignored. The copy keeps every captured field and the same kind, so only the
     * continuation differs. spec is cast to the holder type for kind, and a mismatch fails here.
     */
    override fun create(value: Any?, continuation: TaskContinuation?): TaskContinuation {
        return when (kind) {
            0 -> {
                val holder = spec as AnimationSpecHolder
                val start = startState
                FloatAnimationSuspendLambda(animatable, targetValue, animate, holder, start, continuation, 0)
            }
            else -> {
                val holder = spec as AnimationSpecHolder2
                val start = startState
                FloatAnimationSuspendLambda(animatable, targetValue, animate, holder, start, continuation, 1)
            }
        }
    }

    /**
     * p1 is only passed on to create, which ignores it; both kinds take the same path.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope
        val continuation = p2 as TaskContinuation
        return when (kind) {
            0 -> (create(scope, continuation) as FloatAnimationSuspendLambda).invokeSuspend(Unit)
            else -> (create(scope, continuation) as FloatAnimationSuspendLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = spec as AnimationSpecHolder
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = step
                // On resume, a step other than 1 or 2 throws. For 1 or 2 the only work left is
                // rethrowing a failure carried in result, after which Unit is returned.
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.rethrowFailure(result)
                } else {
                    ResultChecks.rethrowFailure(result)
                    val current = ((animatable.currentState as ValueState).value as FloatUtils).value
                    // When FloatUtils.same reports that the current value equals targetValue,
                    // neither a jump nor an animation starts, and Unit is returned at once.
                    if (!FloatUtils.same(current, targetValue)) {
                        if (!animate) {
                            val snapValue = FloatUtils(targetValue)
                            // step is set before calling jumpTo, so that if it suspends, the
                            // resume lands in the finishing branch instead of restarting.
                            step = 1
                            if (animatable.jumpTo(this, snapValue) === suspended) {
                                return suspended
                            }
                        } else {
                            val currentValue = ((animatable.currentState as ValueState).value as FloatUtils).value

                            // Classifies the current value by matching it against the holder's
                            // three reference values. For example, a value equal to twoDimValue
                            // yields TwoDimVector, which later selects hoverExitSpec when
                            // startState is null.
                            val startVector: Any? = if (FloatUtils.same(currentValue, holder.zeroValue)) {
                                ZeroVector(0L)
                            } else if (FloatUtils.same(currentValue, holder.twoDimValue)) {
                                TwoDimVector()
                            } else if (FloatUtils.same(currentValue, holder.fourDimValue)) {
                                FourDimVector()
                            } else {
                                null
                            }

                            step = 2
                            val spec1 = AnimationSpecs.exitSpec
                            val spec2 = AnimationSpecs.enterSpec
                            val spec3 = AnimationSpecs.hoverExitSpec

                            // A non-null startState of one of the four vector types always picks
                            // enterSpec, and any other non-null startState gives no curve,
                            // whatever startVector matched. With a null startState, ZeroVector or
                            // FourDimVector give exitSpec, TwoDimVector gives hoverExitSpec, and
                            // no match gives no curve.
                            val resolvedSpec: AnimationCurve? = if (startState != null) {
                                when (startState) {
                                    is ZeroVector, is OneDimVector, is TwoDimVector, is FourDimVector -> spec2
                                    else -> null
                                }
                            } else {
                                when (startVector) {
                                    is ZeroVector, is OneDimVector -> spec1
                                    is TwoDimVector -> spec3
                                    is FourDimVector -> spec1
                                    else -> null
                                }
                            }

                            // Without a curve the value jumps to targetValue instead of animating;
                            // either call may suspend, and step is already 2 for the resume.
                            val outcome = if (resolvedSpec != null) {
                                Animation2.animateWithDefaults(animatable, FloatUtils(targetValue), resolvedSpec, null, this, 12)
                            } else {
                                animatable.jumpTo(this, FloatUtils(targetValue))
                            }
                            if (outcome === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                // Same steps as kind 0, with reference values read from AnimationSpecHolder2 and
                // curves from AnimationSpecs2.
                val holder = spec as AnimationSpecHolder2
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = step
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.rethrowFailure(result)
                } else {
                    ResultChecks.rethrowFailure(result)
                    val current = ((animatable.currentState as ValueState).value as FloatUtils).value
                    if (!FloatUtils.same(current, targetValue)) {
                        if (!animate) {
                            val snapValue = FloatUtils(targetValue)
                            step = 1
                            if (animatable.jumpTo(this, snapValue) === suspended) {
                                return suspended
                            }
                        } else {
                            val currentValue = ((animatable.currentState as ValueState).value as FloatUtils).value

                            val startVector: Any? = if (FloatUtils.same(currentValue, holder.zeroValue)) {
                                ZeroVector(0L)
                            } else if (FloatUtils.same(currentValue, holder.twoDimValue)) {
                                TwoDimVector()
                            } else if (FloatUtils.same(currentValue, holder.fourDimValue)) {
                                FourDimVector()
                            } else {
                                null
                            }

                            step = 2
                            val spec1 = AnimationSpecs2.exitSpec
                            val spec2 = AnimationSpecs2.enterSpec
                            val spec3 = AnimationSpecs2.hoverExitSpec

                            // Curve choice follows the same rules as kind 0: a non-null startState
                            // decides alone, otherwise startVector does.
                            val resolvedSpec: AnimationCurve? = if (startState != null) {
                                when (startState) {
                                    is ZeroVector, is OneDimVector, is TwoDimVector, is FourDimVector -> spec2
                                    else -> null
                                }
                            } else {
                                when (startVector) {
                                    is ZeroVector, is OneDimVector -> spec1
                                    is TwoDimVector -> spec3
                                    is FourDimVector -> spec1
                                    else -> null
                                }
                            }

                            val target = animatable
                            val outcome = if (resolvedSpec != null) {
                                Animation2.animateWithDefaults(target, FloatUtils(targetValue), resolvedSpec, null, this, 12)
                            } else {
                                target.jumpTo(this, FloatUtils(targetValue))
                            }
                            if (outcome === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
