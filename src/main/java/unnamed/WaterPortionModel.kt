package unnamed

import com.solrilin.fitbitandroid.data.local.entities.PortionType

/**
 * A portion chosen on the water screen: its volume, how many of it, and its kind. An intake is
 * portionVolume * portionCount.
 */
data class WaterPortionModel(
    val portionVolume: Float,
    val portionCount: Int,
    val portionType: PortionType
)
