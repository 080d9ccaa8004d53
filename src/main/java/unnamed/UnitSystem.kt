package unnamed

/**
 * The user's unit system, as Fitbit names it: [code] is what the app caches in
 * AppPreference.weightUnitCached / lengthUnitCached ("en_US" means pounds, inches, miles and
 * fluid ounces; "METRIC" kilograms, centimetres, kilometres and millilitres).
 */
enum class UnitSystem(val code: String) {
    EN_US("en_US"),
    METRIC("METRIC")
}
