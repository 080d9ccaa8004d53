/*
 * Assembles a FitbitProfileResponse from values cached in appPreference and the Google profile and
 * settings obtained through source. The profile and settings requests always start concurrently in
 * the receiver scope. Weight and height requests start only when fetchMissing is true and the
 * matching constructor value is null. Every started request is awaited before the response is
 * built, so a failure in any of them surfaces from invoke. Fields that have no source are passed
 * as null.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitProfileResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Builds a profile response from cached preferences and Google Health data.
 * Weight and height are fetched in parallel when [fetchMissing] is set and they were not given.
 */
class ProfileResponseLoader(
    val fetchMissing: Boolean,
    val weight: Float?,
    val height: Float?,
    val source: HealthDataRepository
) {
    /**
     * As an extension on CoroutineScope, this runs every async as a child of the caller's scope,
     * so invoke needs a scope receiver.
     */
    suspend operator fun CoroutineScope.invoke(): FitbitProfileResponse {
        val pref = source.appPreference
        val collector = HealthMeasureCollector(source)

        val profileDeferred = async { collector.fetchUserProfile() }
        val settingsDeferred = async { source.googleHealthService.getSettings() }

        // For example, fetchMissing true with weight 72f skips the fetch and uses 72f.
        // fetchMissing false with weight null leaves latestWeight null.
        val fetchWeight = fetchMissing && weight == null
        val weightDeferred = if (fetchWeight) async { collector.fetchWeight() } else null

        val fetchHeight = fetchMissing && height == null
        val heightDeferred = if (fetchHeight) async { collector.fetchHeight() } else null

        val googleProfile = profileDeferred.await()
        val googleSettings = settingsDeferred.await()
        // A value given to the constructor wins, and a deferred is awaited only if it was started.
        val latestWeight = weight ?: weightDeferred?.await()
        val latestHeight = height ?: heightDeferred?.await()

        // Every argument is positional, so the order must match the User constructor. The cached
        // avatar URL fills three positions, the display name two and languageLocale two.
        return FitbitProfileResponse(
            FitbitProfileResponse.User(
                googleProfile?.age,
                null,
                null,
                pref.googleAvatarUrlCached,
                pref.googleAvatarUrlCached,
                pref.googleAvatarUrlCached,
                null,
                null,
                null,
                null,
                null,
                null,
                pref.googleDisplayNameCached,
                null,
                googleSettings?.distanceUnit,
                null,
                null,
                null,
                null,
                pref.googleDisplayNameCached,
                pref.gender,
                googleSettings?.glucoseUnit,
                latestHeight,
                pref.lengthUnitCached,
                null,
                null,
                null,
                googleSettings?.languageLocale,
                null,
                null,
                googleSettings?.languageLocale,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                googleSettings?.swimUnit,
                googleSettings?.temperatureUnit,
                googleSettings?.timeZone,
                null,
                googleSettings?.waterUnit,
                null,
                latestWeight,
                pref.weightUnitCached
            )
        )
    }
}
