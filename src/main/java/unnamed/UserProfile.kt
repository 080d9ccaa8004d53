/*
 * Holds a user's profile; every field has a default, so UserProfile() gives blank strings, zeros,
 * Gender.NA and metric units.
 */
package unnamed

data class UserProfile(
    val avatar: String = "",
    val name: String = "",
    val dob: String = "",
    val height: Float = 0.0f,
    val weight: Float = 0.0f,
    val unit: String = "",
    val age: Int = 0,
    val gender: Gender = Gender.NA,
    val heightUnit: UnitSystem = UnitSystem.METRIC,
    val weightUnit: UnitSystem = UnitSystem.METRIC,
)
