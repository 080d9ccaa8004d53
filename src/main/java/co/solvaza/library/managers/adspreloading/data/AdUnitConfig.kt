/*
 * Serializable ad unit id with a priority that defaults to zero.
 */
package co.solvaza.library.managers.adspreloading.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AdUnitConfig(
    val id: String,
    val priority: Int = 0,
)
