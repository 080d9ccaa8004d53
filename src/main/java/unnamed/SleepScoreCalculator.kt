package unnamed

/**
 * The dashboard's sleep score (0..100) from the user's age, the minutes asleep and the deep and
 * REM shares (percent) of the time in bed. Each input is scored 0..100 through four bands whose
 * thresholds depend on the age, then the three are weighted 20 (minutes asleep), 70 (deep) and
 * 10 (REM). The same computation stands in SubtitleDecoderHub's companion (computeTextSize), an
 * R8-merged class that stays out of the build.
 */
object SleepScoreCalculator {

    @JvmStatic
    fun calculate(age: Int, minutesAsleep: Int, deepPercent: Int, remPercent: Int): Int {
        val asleepBands = when {
            age <= 12 -> listOf(539f, 599f, 659f, 719f)
            age in 13..18 -> listOf(419f, 479f, 539f, 599f)
            age in 19..40 -> listOf(359f, 419f, 479f, 539f)
            age in 41..60 -> listOf(359f, 389f, 419f, 449f)
            else -> listOf(299f, 359f, 419f, 479f)
        }
        val asleepPart = UnitHelper.roundToInt(bandScore(asleepBands, minutesAsleep.toFloat(), 100f) * 20 / 100f)

        val deepBands = when {
            age <= 12 || age in 13..18 -> listOf(12f, 16f, 19f, 22f)
            age in 19..40 -> listOf(13f, 15f, 17f, 19f)
            age in 41..60 -> listOf(11f, 13f, 15f, 17f)
            else -> listOf(9f, 11f, 13f, 15f)
        }
        val deepPart = UnitHelper.roundToInt(bandScore(deepBands, deepPercent.toFloat(), 20f) * 70 / 100f) + asleepPart

        val remBands = when {
            age <= 12 -> listOf(18f, 21f, 24f, 27f)
            age in 13..18 -> listOf(17f, 20f, 23f, 26f)
            age in 19..40 -> listOf(16f, 19f, 22f, 25f)
            age in 41..60 -> listOf(15f, 18f, 21f, 24f)
            else -> listOf(14f, 17f, 20f, 23f)
        }
        val remPart = UnitHelper.roundToInt(bandScore(remBands, remPercent.toFloat(), 26f) * 10 / 100f)
        return remPart + deepPart
    }

    /**
     * Scores [value] on the bands ending at [bands] (up to 59, 79, 89 and 100, linear inside each
     * band); above the last band it scores [above].
     */
    private fun bandScore(bands: List<Float>, value: Float, above: Float): Float {
        val (first, second, third, fourth) = bands
        return when {
            value <= first -> band(first, value, 59f / (first - 0f), 59f)
            value <= second -> band(second, value, 19f / (second - (first + 1)), 79f)
            value <= third -> band(third, value, 9f / (third - (second + 1)), 89f)
            value <= fourth -> band(fourth, value, 10f / (fourth - (third + 1)), 100f)
            else -> above
        }
    }

    private fun band(end: Float, value: Float, slope: Float, top: Float): Float = top - (end - value) * slope
}
