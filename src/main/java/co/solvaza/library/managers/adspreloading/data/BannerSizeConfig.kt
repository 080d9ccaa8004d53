package co.solvaza.library.managers.adspreloading.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Banner size configuration.
 *
 * Holds either a preset size name or a custom width and height.
 */
@Serializable
@Keep
data class BannerSizeConfig(
    /** AdSize preset name */
    val preset: String? = null,
    /** Custom width */
    val width: Int? = null,
    /** Custom height */
    val height: Int? = null,
)
