/*
 * Composes one stack entry inside an animated content scope and renders it through
 * SharedFunctions.renderEntry with the stored modifier and a remembered content block.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ReversedSelectionComposable(
    transition: TransitionState,
    currentEntry: StackEntry,
    modifier: ModifierRoot,
    isVisible: ObservableValue,
    backStack: DerivedValue,
) : Lambda<Unit>(4), (ContentScope, StackEntry?, UiComposer, Int) -> Unit {
    val transition: TransitionState = transition
    val currentEntry: StackEntry = currentEntry
    val modifier: ViewModifier = modifier
    val isVisible: ObservableValue = isVisible
    val backStack: DerivedValue = backStack

    override fun invoke(scope: ContentScope, entry: StackEntry?, composer: UiComposer, changed: Int) {
        var shownEntry = entry
        // Reads the transition target through MutableValueState and compares it with the entry
        // this lambda was built for.
        val isTarget = (transition.target as MutableValueState).value == currentEntry
        // While hidden and not the target, only show the entry if it is still on the stack
        if (!(isVisible.value as Boolean) && !isTarget) {
            val entries = backStack.value as List<*>
            // Gives the last stack element equal to entry, or null once it has left the stack, and
            // null skips rendering.
            shownEntry = entries.lastOrNull { entry == it } as StackEntry?
        }
        if (shownEntry != null) {
            val content = ComposableBlocks.rememberBlock(-1263531443, composer, ContentBlock(25, shownEntry, scope))
            SharedFunctions.renderEntry(shownEntry, modifier, content, composer, 384)
        }
    }
}
