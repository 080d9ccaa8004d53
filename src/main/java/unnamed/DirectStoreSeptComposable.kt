/*
 * Draws DatabaseFactory.Screen filling all available space for a navigation destination, and gives
 * it a click action built from the four injected collaborators.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class DirectStoreSeptComposable(
    private val navigator: ArgsHolder,
    private val stateHolder: ProducerState,
    private val context: Context,
    private val actionsHandler: AdsManager,
) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
        args: NavArgs,
    ) {
        DatabaseFactory.Screen(
            modifier =
                Modifier
                    .fillMaxSize(),
            onClick =
                remember(navigator, stateHolder, context, actionsHandler) {
                    // remember is keyed on all four collaborators, so the same action instance
                    // survives recomposition and is rebuilt only when one of them changes; flag 0
                    // selects its variant.
                    DirectStoreClickAction(navigator, stateHolder, context, actionsHandler, 0)
                },
        )
    }
}
