/*
 * Defines four suspend bodies on one class, chosen by variant, each a label-based state machine
 * working on the DistanceRepository owner. Variants 0, 2 and 3 make one repository call and return
 * its value as is. That value may be the suspension marker, in which case label 1 later returns
 * the delivered result. Variant 1 chains work: it runs a fresh variant-0 instance on
 * owner.dispatchers.io through ContextSwitcher.withContext. It then folds the returned Result with
 * CommonLambda(13) and DistanceRepositoryLambda(owner, 1).
 */
package unnamed

// One coroutine body per variant: load water portions, load them on the IO dispatcher and
// report the outcome, load the cached water goal, or load the hydration logs of the selected day.
class DataLoadCoroutine(
    val owner: DistanceRepository,
    continuation: CoroutineContinuation?,
    val variant: Int
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Variants 0 to 2 are copied as they are; any other variant value, including negatives,
     * becomes 3.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (variant) {
            0 -> DataLoadCoroutine(owner, completion, 0)
            1 -> DataLoadCoroutine(owner, completion, 1)
            2 -> DataLoadCoroutine(owner, completion, 2)
            else -> DataLoadCoroutine(owner, completion, 3)
        }
    }

    /**
     * A p1 that is not a CoroutineScopeHandle, or a p2 that is not a continuation, throws
     * ClassCastException. Every branch starts a fresh instance at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScopeHandle
        val completion = p2 as CoroutineContinuation
        return when (variant) {
            0 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            1 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            2 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                var value = result
                when (label) {
                    0 -> {
                        DateUtils2.throwOnFailure(result)
                        val healthDataRepository = owner.healthDataRepository
                        label = 1
                        // If getWaterPortions suspends, the marker it returns is passed straight
                        // up. On resume, label 1 returns the delivered result instead.
                        value = healthDataRepository.getWaterPortions(this)
                    }
                    1 -> DateUtils2.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return value
            }
            1 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                var value = result
                when (label) {
                    0 -> {
                        DateUtils2.throwOnFailure(result)
                        val dispatcher = owner.dispatchers.io
                        // This variant-0 instance has a null continuation because it is only the
                        // block handed to withContext, not a running coroutine.
                        val loader = DataLoadCoroutine(owner, null, 0)
                        label = 1
                        value = ContextSwitcher.withContext(dispatcher, loader, this)
                        // Only this variant checks the marker explicitly, because it still has the
                        // fold to run after the call.
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> DateUtils2.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (value as Result).fold(CommonLambda(13), DistanceRepositoryLambda(owner, 1))
                // The fold's own result is discarded; this variant always completes with Unit.
                return Unit
            }
            2 -> {
                var value = result
                when (label) {
                    0 -> {
                        DateUtils2.throwOnFailure(result)
                        val healthDataRepository = owner.healthDataRepository
                        label = 1
                        // This call gets no continuation, so its value is returned directly, even
                        // though label is set to 1.
                        value = healthDataRepository.getCachedWaterGoal()
                    }
                    1 -> DateUtils2.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return value
            }
            else -> {
                var value = result
                when (label) {
                    0 -> {
                        DateUtils2.throwOnFailure(result)
                        // Any state other than DayType.TODAY, including null, fetches logs for the
                        // other date.
                        val date = if (owner.state.value == DayType.TODAY) {
                            DateUtils2.todayIsoDate()
                        } else {
                            DateUtils2.otherIsoDate()
                        }
                        val healthDataRepository = owner.healthDataRepository
                        label = 1
                        // As in variant 0, a suspension marker returned here propagates, and label
                        // 1 returns the resumed result.
                        value = healthDataRepository.fetchHydrationLogs(date, this)
                    }
                    1 -> DateUtils2.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return value
            }
        }
    }
}
