package co.solvaza.library.managers.adspreloading.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "ads_id" maps to adUnitId under both kotlinx.serialization and Gson, so either
 * parser reads the same config.
 */
@Serializable
@Keep
data class PlacementData(
    val name: String,
    val format: String,
    val enable: Boolean,
    val key: String,
    @SerialName("ads_id")
    @SerializedName("ads_id")
    val adUnitId: List<AdUnitConfig>,
    /**
     * Number of ads to buffer.
     * Default is 1.
     */
    val bufferSize: Int = 1,
    /**
     * Banner size configuration for banner ads.
     * Null if not specified.
     */
    val bannerSize: BannerSizeConfig? = null
)
