package unnamed

import com.google.gson.annotations.SerializedName
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.Weight

/**
 * Body of a weight write: a data point that holds only its weight (sent as {"weight": {...}}).
 * A weight without a sample time is stamped by the server with the time it is received.
 */
data class DataUpsertRequest(
    @SerializedName("weight") val data: Weight
)

/** Sets the weight goal; grams, as the API counts weight. */
data class WeightUserConfigurationRequest(
    @SerializedName("weightGoalGrams") val weightGoalGrams: Long
)

/**
 * The user's weight goal: [weightGrams] is the goal, [preWeightGrams] the weight when it was set,
 * [updateTime] an RFC 3339 instant. Any field may be null while no goal was set.
 */
data class WeightUserConfiguration(
    @SerializedName("name") val name: String? = null,
    @SerializedName("weightGrams") val weightGrams: Double? = null,
    @SerializedName("preWeightGrams") val preWeightGrams: Double? = null,
    @SerializedName("updateTime") val updateTime: String? = null
)
