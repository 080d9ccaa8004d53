/*
 * Positions up to two measured items inside a width-by-height box through an ItemWriter. With both
 * items present, the first is centered horizontally and the second sits above it by a
 * baseline-derived distance. A lone item is vertically centered at x zero.
 */
package unnamed

internal class CenteredPairLayout(
    private val first: ItemRecord?,
    private val second: ItemRecord?,
    private val density: MeasuringScope,
    private val width: Int,
    private val height: Int,
    private val firstBaseline: Int?,
    private val secondBaseline: Int?
) : (ItemWriter) -> Unit {
    override fun invoke(writer: ItemWriter) = when {
        first != null && second != null -> {
            // Equal baselines, including both null, choose GapSmall; otherwise GapLarge.
            val baselineGap = if (firstBaseline == secondBaseline) {
                CenteredPairLayoutDefaults.GapSmall
            } else {
                CenteredPairLayoutDefaults.GapLarge
            }
            val stackingOffset = density.run {
                baselineGap.roundToPx() + Dimens.Gap.roundToPx()
            }
            val labelToSecond = density.run {
                (second.height - firstBaseline!!) +
                        CenteredPairLayoutDefaults.GapDefault.toIntPx()
            }
            val firstX = (width - first.width) / 2
            // This y, measured up from the bottom by secondBaseline plus stackingOffset, is where
            // the first item goes; the second goes labelToSecond higher.
            val secondY = height - secondBaseline!! - stackingOffset
            ItemWriter.place(writer, first, firstX, secondY)
            ItemWriter.place(writer, second, (width - second.width) / 2, secondY - labelToSecond)
        }
        first != null -> {
            // Example: height 100 and item height 20 give y 40.
            val firstY = (height - first.height) / 2
            ItemWriter.place(writer, first, 0, firstY)
        }
        second != null -> {
            val secondY = (height - second.height) / 2
            ItemWriter.place(writer, second, 0, secondY)
        }
        else -> Unit
    }
}
