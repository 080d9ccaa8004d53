/*
 * Lazily yields the host activity's view-model store, creation extras or provider factory, chosen
 * by selector.
 */
package unnamed

import com.solrilin.fitbitandroid.ui.onboarding.IntroHelpUsFragment

class ActivityViewModelLambda(
    private val fragment: IntroHelpUsFragment,
    private val selector: Int
) : Function0<Any> {
    /**
     * Any selector other than 0 and 1 yields the factory.
     */
    override fun invoke() = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
