/*
 * Stores every argument of one StyledContent.render call and replays them on invoke. The incoming
 * flags are ignored; the stored flags, with the lowest bit set, go through ChangedFlags.update.
 */
package unnamed

import kotlin.jvm.functions.Function2

class StyledContentLambda(val host: ContentHost, val textStyle: TextStyleSpec, val colors: ColorSpec, val shape: ShapeSpec, val width: Long, val height: Long, val startPadding: Float, val endPadding: Float, val modifier: ContentModifier, val flags: Int) : Function2<ComposerScope, Int, Unit> {
    override fun invoke(composer: ComposerScope, flags: Int) {
        StyledContent.render(this.host, this.textStyle, this.colors, this.shape, this.width, this.height, this.startPadding, this.endPadding, this.modifier, composer, ChangedFlags.update(this.flags or 1))
    }
}
