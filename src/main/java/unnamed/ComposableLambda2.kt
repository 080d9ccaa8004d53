/*
 * Holds the arguments of one button-like composable call and replays that call when invoked with a
 * composer, as a two-argument lambda. The second constructor, taking button colors and elevation,
 * sets flag 0 and leads to TextStyleParent.render. The first, taking chip colors and elevation,
 * sets flag 1 and leads to SecondaryComponents.render. Both constructors fill the same fields,
 * each in its own parameter order, and invoke passes them back in the order the chosen render
 * function takes.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComposableLambda2 : Lambda<Unit>, Function2<ComposeScope, Int, Unit> {
    val flag: Int
    val action: Function0<*>
    val modifier: ModifierSpec
    val enabled: Boolean
    val interactionSource: InteractionSourceSpec
    /**
     * colors and elevation are typed Any because they hold either button specs or chip specs
     * depending on flag; invoke casts them back, so the flag and the classes of these two values
     * must match.
     */
    val colors: Any
    val shape: ShapeSpec
    val border: BorderSpec
    val elevation: Any
    val padding: PaddingSpec
    val content: Function3<*, *, *, *>
    /**
     * changedFlags and defaultFlags are the caller's flag ints, passed on to render.
     */
    val changedFlags: Int
    val defaultFlags: Int

    constructor(
        action: Function0<*>,
        modifier: ModifierSpec,
        enabled: Boolean,
        interactionSource: InteractionSourceSpec,
        colors: ChipColorSpec,
        shape: ShapeSpec,
        border: BorderSpec,
        elevation: ChipElevationSpec,
        padding: PaddingSpec,
        content: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        flag = 1
        this.action = action
        this.modifier = modifier
        this.enabled = enabled
        this.interactionSource = interactionSource
        this.colors = colors
        this.shape = shape
        this.border = border
        this.elevation = elevation
        this.padding = padding
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        action: Function0<*>,
        modifier: ModifierSpec,
        enabled: Boolean,
        shape: ShapeSpec,
        colors: ButtonColorSpec,
        elevation: ButtonElevationSpec,
        border: BorderSpec,
        padding: PaddingSpec,
        interactionSource: InteractionSourceSpec,
        content: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        flag = 0
        this.action = action
        this.modifier = modifier
        this.enabled = enabled
        this.shape = shape
        this.colors = colors
        this.elevation = elevation
        this.border = border
        this.padding = padding
        this.interactionSource = interactionSource
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * The changed argument is not used; instead, changedFlags with its lowest bit set goes through
     * ComposeUtils.updateChangedFlags, so 6 becomes 7 before that call.
     */
    override fun invoke(composer: ComposeScope, changed: Int) {
        when (flag) {
            0 -> TextStyleParent.render(
                action, modifier, enabled,
                shape, colors as ButtonColorSpec, elevation as ButtonElevationSpec,
                border, padding, interactionSource, content,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags
            )
            
            else -> SecondaryComponents.render(
                action,
                modifier,
                enabled,
                interactionSource,
                colors as ChipColorSpec,
                shape,
                border,
                elevation as ChipElevationSpec,
                padding,
                content,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
        }
    }
}
