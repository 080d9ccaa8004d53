/*
 * Implements a two-step coroutine state machine for a HistoryWeightViewModel. Label 0 starts both
 * fetches on the IO dispatcher, label 1 resumes after the profile result, and label 2 resumes
 * after the weight-goal result. The value field is reused across steps: it holds first the scope
 * passed to create, then the pending weight-goal request, then the profile, so each resume finds
 * what it needs. The last step maps both results into a WeightGoalUiState kept on the view model
 * and pushed to its flow.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitProfileResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightGoalResponse

// Loads the profile and the weight goal in parallel and publishes the combined goal state.
class WeightGoalLoader(val owner: HistoryWeightViewModel, completion: Continuation2?) :
    SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        val loader = WeightGoalLoader(owner, completion)
        loader.value = value
        return loader
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScopeHandle?, p2 as Continuation2?) as WeightGoalLoader).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val viewModel = owner
        val dispatchers = viewModel.dispatchers
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state = this.label
        var goalWeight: Float? = null
        var outcome = result
        val profile: FitbitProfileResponse?
        if (state == 2) {
            profile = this.value as FitbitProfileResponse?
            ResultChecks.throwOnFailure(outcome)
        } else {
            val weightGoalRequest: DeferredValue
            if (state != 0) {
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                weightGoalRequest = this.value as DeferredValue
                ResultChecks.throwOnFailure(outcome)
            } else {
                ResultChecks.throwOnFailure(outcome)
                val scope = this.value as CoroutineScopeHandle
                // Both requests start before either is awaited. The profile is awaited first, then
                // the weight goal.
                weightGoalRequest = CoroutineBuilders.async(scope, dispatchers.io, FitbitFetchLambda(viewModel, null, 1), 2)
                val profileRequest: DeferredJob =
                    CoroutineBuilders.async(scope, dispatchers.io, FitbitFetchLambda(viewModel, null, 0), 2)
                this.value = weightGoalRequest
                this.label = 1
                outcome = profileRequest.awaitCompletion(this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            // When resuming at label 1, outcome is the profile result handed to invokeSuspend.
            profile = (outcome as ApiResult).data() as FitbitProfileResponse?
            this.value = profile
            this.label = 2
            val awaited = weightGoalRequest.await(this)
            if (awaited === suspended) {
                return suspended
            }
            outcome = awaited
        }
        val response = (outcome as ApiResult).data() as FitbitWeightGoalResponse?
        val user: FitbitProfileResponse.User? = profile?.user
        val userProfile = UserProfileMapper.buildProfile(user)
        // A missing response or goal leaves goalWeight null before orZero. The user weight and
        // unit always come from the profile mapping, even when the profile is null.
        if (response != null) {
            val goal = response.goal
            if (goal != null) {
                goalWeight = goal.weight
            }
        }
        val weightGoal = WeightGoal(NumberUtils.orZero(goalWeight), userProfile.weight, userProfile.weightUnit)
        val uiState = WeightGoalUiState(weightGoal, LoadState.SUCCESS)
        // The same state is stored on the view model and set on the flow, always with
        // LoadState.SUCCESS.
        viewModel.weightGoalState = uiState
        viewModel.weightGoalFlow.setValue(uiState)
        return Unit
    }
}
