package unnamed

import androidx.annotation.ColorInt

/** The colour of one zone of the resting heart rate bar. */
data class ZoneColor(@ColorInt val color: Int)
