/*
 * Closes a store screen by hiding its visible state and then finishing the activity; both caseId
 * branches do the same thing.
 */
package unnamed

import androidx.compose.runtime.MutableState

class FinishActivityLambda(
    val activity: DirectStoreBaseActivity,
    val visibleState: MutableState<Boolean>,
    val caseId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (caseId) {
            0 -> {
                // The flag is cleared before finish(), so observers see the screen hidden before
                // the activity ends.
                visibleState.value = false
                activity.finish()
                return
            }
            else -> {
                visibleState.value = false
                activity.finish()
                return
            }
        }
    }
}
