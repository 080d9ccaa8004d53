/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * composer and a number. Each constructor sets mode and fills shared fields whose meaning depends
 * on it. invoke reads mode to cast those fields back, then forwards them with the composer and an
 * updated flag value to the matching call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComposableLambda3 : Lambda<Unit>, (Any?, Any?) -> Unit {
    /**
     * Set to 0 by the constructor taking an alignment and a label, and to 1 by the one taking
     * transitions and a block; invoke branches on it.
     */
    val mode: Int
    val target: Any?
    val modifier: ComposeHolder
    val selector: Function1<*, *>
    /**
     * Holds the incoming transition in mode 1 and the alignment in mode 0; blockOrLabel and
     * transitionOrKey are shared between modes in the same way.
     */
    val transitionOrAlignment: Any?
    val blockOrLabel: Any?
    val transitionOrKey: Any?
    val content: Function3<*, *, *, *>
    /**
     * The change mask captured at construction; invoke sets its lowest bit before passing it to
     * updateChangedFlags.
     */
    val changed: Int

    constructor(
        target: AnimatableValue,
        selector: Function1<*, *>,
        modifier: ComposeHolder,
        outgoing: OutgoingTransition,
        incoming: IncomingTransition,
        block: Function2<*, *, *>,
        content: Function3<*, *, *, *>,
        changed: Int
    ) : super(2) {
        mode = 1
        this.target = target
        this.selector = selector
        this.modifier = modifier
        transitionOrKey = outgoing
        transitionOrAlignment = incoming
        blockOrLabel = block
        this.content = content
        this.changed = changed
    }

    constructor(
        target: Any?,
        modifier: ComposeHolder,
        selector: Function1<*, *>,
        alignment: AlignmentSpec,
        label: String,
        contentKey: Function1<*, *>,
        content: ComposableLambda,
        changed: Int
    ) : super(2) {
        mode = 0
        this.target = target
        this.modifier = modifier
        this.selector = selector
        transitionOrAlignment = alignment
        blockOrLabel = label
        transitionOrKey = contentKey
        this.content = content
        this.changed = changed
    }

    /**
     * p1 must be a ComposerHandle and p2 a Number, otherwise the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val composer = p1 as ComposerHandle
                (p2 as Number).toInt()
                val alignment = transitionOrAlignment as AlignmentSpec
                val label = blockOrLabel as String
                val contentKey = transitionOrKey as Function1<*, *>
                val lambda = content as ComposableLambda
                // Example: a changed value of 4 becomes 5 before the update, so the lowest bit is
                // always set on replay.
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                ContentTransitions.animatedContent(
                    target,
                    modifier,
                    selector,
                    alignment,
                    label,
                    contentKey,
                    lambda,
                    composer,
                    flags
                )
            }

            else -> {
                val composer = p1 as ComposerHandle
                (p2 as Number).toInt()
                val state = target as AnimatableValue
                // These casts mirror the first constructor, which stored outgoing in
                // transitionOrKey and incoming in transitionOrAlignment.
                val outgoing = transitionOrKey as OutgoingTransition
                val incoming = transitionOrAlignment as IncomingTransition
                val block = blockOrLabel as Function2<*, *, *>
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                androidx.compose.animation.a.a(
                    state,
                    selector,
                    modifier,
                    outgoing,
                    incoming,
                    block,
                    content,
                    composer,
                    flags
                )
            }
        }
    }
}
