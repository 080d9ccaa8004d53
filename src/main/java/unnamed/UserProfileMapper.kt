package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitProfileResponse

object UserProfileMapper {
    @JvmStatic
    fun buildProfile(user: FitbitProfileResponse.User?): UserProfile {
        // The label starts with "( " and every unit, including the last, is followed by '/', so a
        // missing unit leaves an empty slot: units a, b, c, d give "( a/b/c/d/".
        val unit = "( " + ValueDefaults.orEmptyString(user?.heightUnit) + '/' +
                ValueDefaults.orEmptyString(user?.weightUnit) + '/' +
                ValueDefaults.orEmptyString(user?.waterUnit) + '/' +
                ValueDefaults.orEmptyString(user?.glucoseUnit) + '/'

        val heightUnit = AppExtensions.toUnitSystem(ValueDefaults.orEmptyString(user?.heightUnit))
        val weightUnit = AppExtensions.toUnitSystem(ValueDefaults.orEmptyString(user?.weightUnit))

        val avatar = ValueDefaults.orEmptyString(user?.avatar)
        val name = ValueDefaults.orEmptyString(user?.displayName)
        // Only a positive age is shown; anything else becomes an empty text.
        val dob = ValueDefaults.orEmptyString(user?.age?.takeIf { it > 0 }?.toString())
        // Height goes through formatOneDecimal text and back to a Float, while weight is kept as
        // given.
        val height =
            AppExtensions.formatOneDecimal(ValueDefaults.orZeroFloat(user?.height)).toFloat()
        val weight = ValueDefaults.orZeroFloat(user?.weight)
        // A missing age becomes 0 here, while dob stays empty for it.
        val age = ValueDefaults.orZeroInt(user?.age)
        // Matching is exact and case-sensitive; null or any other text maps to NA.
        val gender = when (ValueDefaults.orEmptyString(user?.gender)) {
            "MALE" -> Gender.MALE
            "FEMALE" -> Gender.FEMALE
            else -> Gender.NA
        }

        return UserProfile(
            avatar,
            name,
            dob,
            height,
            weight,
            unit,
            age,
            gender,
            heightUnit,
            weightUnit
        )
    }
}
