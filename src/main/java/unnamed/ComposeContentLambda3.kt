/*
 * Holds every argument of a StateContent.render call and replays that call when invoked with a
 * composer, so the same content can be rendered again with identical inputs.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class ComposeContentLambda3(
    val stateHolder: StateHolder,
    val modifier: ComposeHolder,
    val colors: ColorSpec,
    val onChange: Function1<*, *>,
    val flags: Int,
    val enabled: Boolean,
    val minHeight: Int,
    val maxHeight: Int,
    val extras: Map<*, *>,
    val changedBits: Int
) : Lambda<Unit>(2), Function2<ComposeScope, Int, Unit> {

    override fun invoke(composer: ComposeScope, changed: Int): Unit {
        // The stored changedBits get their lowest bit set before conversion; the changed argument
        // passed to invoke is not used here.
        val i = ComposeFlags.updateChangedFlags(changedBits or 1)
        StateContent.render(
            stateHolder,
            modifier,
            colors,
            onChange,
            flags,
            enabled,
            minHeight,
            maxHeight,
            extras,
            composer,
            i
        )
        return Unit
    }
}
