/*
 * Serializable grouping of a mediation string with its list of placement entries.
 */
package co.solvaza.library.managers.adspreloading.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Mediation(
    val mediation: String,
    val placement: List<PlacementData>,
)
