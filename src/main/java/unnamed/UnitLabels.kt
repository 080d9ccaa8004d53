package unnamed

import android.content.Context
import com.solrilin.fitbitandroid.R

// Moved out of ViewHelpers.kt (an R8-merged facade that stays out of the build) so the bindings
// that label units compile.

fun getDistanceUnit(context: Context, unitSystem: String): String {
    // Only the exact string "en_US" gets imperial units. Every other value, including null-like or
    // differently cased ones, gets metric.
    if (unitSystem == "en_US") {
        return context.resources.getString(R.string.unit_mi)
    }

    return context.resources.getString(R.string.unit_km)
}

fun getWeightUnit(context: Context, unitSystem: String): String {
    if (unitSystem == "en_US") {
        return context.resources.getString(R.string.unit_pound)
    }

    return context.resources.getString(R.string.unit_kg)
}

fun getLengthUnit(context: Context, unitSystem: String): String {
    if (unitSystem == "en_US") {
        return context.resources.getString(R.string.unit_inch)
    }

    return context.resources.getString(R.string.unit_cm)
}
