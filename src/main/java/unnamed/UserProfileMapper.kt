/*
 * Maps a possibly null remote user to a UserProfile. Missing text becomes empty, missing numbers
 * become zero, and unknown units fall back to METRIC.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitProfileResponse
import java.util.Locale

object UserProfileMapper {
    @JvmStatic
    fun buildProfile(user: FitbitProfileResponse.User?): UserProfile {
        // The four units are joined with slashes. For example, "en_US", "METRIC", null and null
        // give "( en_US/METRIC///".
        val unit = "( " + user?.heightUnit.orEmpty() + '/' +
                user?.weightUnit.orEmpty() + '/' +
                user?.waterUnit.orEmpty() + '/' +
                user?.glucoseUnit.orEmpty() + '/'

        // Unknown or missing unit codes fall back to METRIC.
        val heightUnit = UnitSystem.values().firstOrNull { it.code == user?.heightUnit.orEmpty() } ?: UnitSystem.METRIC
        val weightUnit = UnitSystem.values().firstOrNull { it.code == user?.weightUnit.orEmpty() } ?: UnitSystem.METRIC

        val avatar = user?.avatar.orEmpty()
        val name = user?.displayName.orEmpty()
        // Only a positive age is shown; anything else becomes an empty text.
        val dob = user?.age?.takeIf { it > 0 }?.toString().orEmpty()
        // Rounds to one decimal place. US locale keeps "." as the separator, so the text parses
        // back; for example, 172.46 becomes "172.5" and then 172.5f.
        val height =
            String.format(Locale.US, "%.1f", user?.height ?: 0.0f).toFloat()
        val weight = (user?.weight ?: 0.0f)
        val age = (user?.age ?: 0)
        // Matching is case-sensitive, so "male" or a missing gender maps to NA.
        val gender = when (user?.gender.orEmpty()) {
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
