/*
 * Gson-mapped unit, locale and time-zone settings, all kept as raw nullable strings. The nested
 * objects hold string constants to compare the distance, height, weight and water unit properties
 * against, since the class itself converts nothing.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class GoogleHealthSettings(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("distanceUnit")
    val distanceUnit: String? = null,
    @SerializedName("heightUnit")
    val heightUnit: String? = null,
    @SerializedName("weightUnit")
    val weightUnit: String? = null,
    @SerializedName("waterUnit")
    val waterUnit: String? = null,
    @SerializedName("glucoseUnit")
    val glucoseUnit: String? = null,
    @SerializedName("temperatureUnit")
    val temperatureUnit: String? = null,
    @SerializedName("swimUnit")
    val swimUnit: String? = null,
    @SerializedName("languageLocale")
    val languageLocale: String? = null,
    @SerializedName("timeZone")
    val timeZone: String? = null,
) {
    /**
     * Values expected in distanceUnit; compare by equality, since a null or unknown value matches
     * neither constant.
     */
    object DistanceUnit {
        const val KILOMETERS = "DISTANCE_UNIT_KILOMETERS"
        const val MILES = "DISTANCE_UNIT_MILES"
    }

    object HeightUnit {
        const val CENTIMETERS = "HEIGHT_UNIT_CENTIMETERS"
        const val INCHES = "HEIGHT_UNIT_INCHES"
    }

    /**
     * Weight has three choices, so code branching on weightUnit needs a case for STONE.
     */
    object WeightUnit {
        const val KILOGRAMS = "WEIGHT_UNIT_KILOGRAMS"
        const val POUNDS = "WEIGHT_UNIT_POUNDS"
        const val STONE = "WEIGHT_UNIT_STONE"
    }

    /**
     * Values expected in waterUnit, where FL_OZ and CUP are distinct units.
     */
    object WaterUnit {
        const val ML = "WATER_UNIT_ML"
        const val FL_OZ = "WATER_UNIT_FL_OZ"
        const val CUP = "WATER_UNIT_CUP"
    }
}
