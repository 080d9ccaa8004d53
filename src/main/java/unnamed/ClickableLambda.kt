/*
 * Builds a clickable modifier inside a Compose-style composer. invoke reads the current indication
 * from the composer and resolves an interaction-flow source only when that indication is not
 * node-based. It then passes both, with the captured enabled flag, label, interaction spec and
 * click callback, to androidx.compose.foundation.a.c.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ClickableLambda(
    val enabled: Boolean,
    val label: String?,
    val interactionSource: InteractionSpec,
    val onClick: Function0<*>,
) : Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as ComposeHolder
        val composer = p2 as ComposerBase
        (p3 as Number).toInt()
        val comp = composer as composer

        // Every startGroup here is closed by an endGroup(false) in the same branch, so group
        // nesting stays balanced whichever branch runs.
        comp.startGroup(-756081143)
        val indication = comp.consume(androidx.compose.foundation.e.a) as Indicator

        // Node-based indications need no remembered source.
        val resolved: FlowSource? = if (indication is NodeIndicator) {
            comp.startGroup(617140216)
            comp.endGroup(false)
            null
        } else {
            comp.startGroup(617248189)
            val cached = comp.nextSlot()
            // While the slot still holds the EMPTY marker, a new source is made from the composer;
            // otherwise the cached slot value is used as is.
            val effective = (if (cached === SlotMarkers.EMPTY) NullableToStringHelper.newSource(comp) else cached) as FlowSource
            comp.endGroup(false)
            effective
        }

        val result = androidx.compose.foundation.a.c(
            ComposeModifierSource.DEFAULT,
            resolved,
            indication,
            enabled,
            label,
            interactionSource,
            onClick,
        )
        comp.endGroup(false)
        return result
    }
}
