/*
 * Composes the content slot it was given, handing that slot a body built from the remaining
 * captured values. When invoked, it either skips the group or wraps a new ContentInnerLambda
 * through ComposableLambdas.wrap and passes that wrapper to content along with the composer.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class ContentLambda3(
    val content: Function3<*, *, *, *>,
    val state: ContentState,
    val colors: ColorSpec,
    val startPadding: Int,
    val endPadding: Int,
    val snackbarHost: SnackbarHostSpec,
    val topBar: TopBarSpec,
    val bottomBar: BottomBarSpec,
    val offsetA: ComposeHolder,
    val offsetB: ComposeHolder,
    val offsetC: ComposeHolder,
    val offsetD: ComposeHolder,
    val shapeOwner: ShapeOwner,
    val shapeState: ShapeState,
    val enabled: Boolean,
    val onClick: Function1<*, *>,
    val density: DensitySpec,
    val zOrder: CanvasState
) : Lambda<Unit>(2), Function2<ComposeScope, Int, Unit>{
    override fun invoke(composer: ComposeScope, changed: Int): Unit {
        // Skipping happens only when the low two bits of changed equal 2 and the composer also
        // reports it is skipping; then no body is built and content is not called.
        if ((changed and 3) == 2 && (composer as ComposeRowScope).isSkipping()){
            (composer as ComposeRowScope).skipToGroupEnd()
        } else{
            val body = ComposableLambdas.wrap(2032502107, composer, ContentInnerLambda(state, colors, startPadding, endPadding, snackbarHost, topBar, bottomBar, offsetA, offsetB, offsetC, offsetD, shapeOwner, shapeState, enabled, onClick, density, zOrder))
            content as Function3<Any?, ComposeScope, Int, Unit>
            // The cast lets content receive the wrapped body as its first argument.
            content.invoke(body, composer, 6)
        }

        return Unit
    }
}
