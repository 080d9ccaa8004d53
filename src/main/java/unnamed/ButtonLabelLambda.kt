/*
 * Emits one text label in the given color, picking the string by variant: 0 gives the continue
 * text, 1 the maybe-later text and any other value the OK text. Each branch first checks the
 * change bits and skips the group instead of emitting text when nothing changed and the composer
 * is skipping.
 */
package unnamed

import com.solrilin.fitbitandroid.R

class ButtonLabelLambda(
    val color: Long,
    val variant: Int
) : Function3<ButtonScope, ComposeScope, Int, Unit> {

    override fun invoke(scope: ButtonScope, composer: ComposeScope, changed: Int) {
        when (variant) {
            // Only when the bits under mask 0x11 equal exactly 16 can the group be skipped. For
            // example, changed = 16 with isSkipping true skips, while changed = 17 masks to 17 and
            // re-emits the text.
            0 -> if ((changed and 0x11) == 16 && (composer as ComposerState).isSkipping()) {
                composer.skipGroup()
            } else {
                LabelText.Text(
                    StringResources.resolve(R.string.msg_continue, composer), null, color, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                )
            }
            1 -> if ((changed and 0x11) == 16 && (composer as ComposerState).isSkipping()) {
                composer.skipGroup()
            } else {
                LabelText.Text(
                    StringResources.resolve(R.string.msg_maybe_later, composer), null, color, 0L, null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                )
            }
            else -> if ((changed and 0x11) == 16 && (composer as ComposerState).isSkipping()) {
                composer.skipGroup()
            } else {
                LabelText.Text(
                    StringResources.resolve(R.string.msg_ok, composer), null, color, 0L, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                )
            }
        }
    }
}
