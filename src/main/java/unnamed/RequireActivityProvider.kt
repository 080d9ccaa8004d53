/*
 * Gives lazy access to the host activity's view model store, creation extras or provider factory,
 * chosen by kind.
 */
package unnamed

import com.solrilin.fitbitandroid.ui.history.step.HistoryStepFragment
import kotlin.jvm.internal.Lambda

internal class RequireActivityProvider(
    private val fragment: HistoryStepFragment,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // Any kind other than 0–2 returns the fragment itself; kinds 0–2 throw
        // IllegalStateException if the fragment is not attached to an activity.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
