/*
 * Wraps a DashBoardFragment as a no-argument function whose operation code chooses the result.
 * Codes 0 to 2 give the host activity's ViewModel store, creation extras or provider factory, and
 * any other code returns the fragment itself.
 */
package unnamed

import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment

class DashBoardActivityLookup(
    val target: DashBoardFragment,
    val operation: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (operation) {
            0 -> target.requireActivity().viewModelStore
            1 -> target.requireActivity().defaultViewModelCreationExtras
            2 -> target.requireActivity().defaultViewModelProviderFactory
            else -> target
        }
    }
}
