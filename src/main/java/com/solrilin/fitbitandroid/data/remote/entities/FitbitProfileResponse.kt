/*
 * Describes the profile JSON as a tree of Gson-bound data classes: the outer response wraps a
 * single user object, and that user nests a features object and a list of badge objects. Gson
 * walks this tree key by key, matching each JSON key to the property carrying the same
 * @SerializedName value, so Kotlin property names can change freely as long as the annotations
 * stay fixed. Every property at every level is nullable and has no default, so a key missing from
 * the payload simply yields null rather than an error. Callers read the parsed tree, and nothing
 * here validates or converts values.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * Root of the parse. Gson fills user from the top-level "user" key and leaves it null when that
 * key is absent or JSON null, so callers must check it before reaching any profile field. The
 * class has no no-argument constructor, so Gson allocates it without running the Kotlin
 * constructor and Kotlin's own null checks never fire. The nullable types are what keep a missing
 * key from later surfacing as an unexpected null inside a non-null property.
 */
data class FitbitProfileResponse(
    @SerializedName("user")
    val user: User?
) {
    /**
     * Flat mirror of the user object. Each numeric key goes into the type declared for it: Int,
     * Float or Double. A value like 1.5 under an Int key such as "age" makes Gson throw and fail
     * the whole parse rather than truncate it, so widen the type if the payload may carry
     * fractions. Strings such as dateOfBirth, memberSince, timezone and the unit fields are kept
     * raw, with no date, zone or unit parsing.
     */
    data class User(
        @SerializedName("age")
        val age: Int?,
        @SerializedName("ambassador")
        val ambassador: Boolean?,
        @SerializedName("autoStrideEnabled")
        val autoStrideEnabled: Boolean?,
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("avatar150")
        val avatar150: String?,
        @SerializedName("avatar640")
        val avatar640: String?,
        @SerializedName("averageDailySteps")
        val averageDailySteps: Int?,
        @SerializedName("challengesBeta")
        val challengesBeta: Boolean?,
        @SerializedName("clockTimeDisplayFormat")
        val clockTimeDisplayFormat: String?,
        @SerializedName("corporate")
        val corporate: Boolean?,
        @SerializedName("corporateAdmin")
        val corporateAdmin: Boolean?,
        @SerializedName("dateOfBirth")
        val dateOfBirth: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("displayNameSetting")
        val displayNameSetting: String?,
        @SerializedName("distanceUnit")
        val distanceUnit: String?,
        @SerializedName("encodedId")
        val encodedId: String?,
        @SerializedName("features")
        val features: Features?,
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("foodsLocale")
        val foodsLocale: String?,
        @SerializedName("fullName")
        val fullName: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("glucoseUnit")
        val glucoseUnit: String?,
        @SerializedName("height")
        val height: Float?,
        @SerializedName("heightUnit")
        val heightUnit: String?,
        @SerializedName("isBugReportEnabled")
        val isBugReportEnabled: Boolean?,
        @SerializedName("isChild")
        val isChild: Boolean?,
        @SerializedName("isCoach")
        val isCoach: Boolean?,
        @SerializedName("languageLocale")
        val languageLocale: String?,
        @SerializedName("lastName")
        val lastName: String?,
        @SerializedName("legalTermsAcceptRequired")
        val legalTermsAcceptRequired: Boolean?,
        @SerializedName("locale")
        val locale: String?,
        @SerializedName("memberSince")
        val memberSince: String?,
        @SerializedName("mfaEnabled")
        val mfaEnabled: Boolean?,
        @SerializedName("offsetFromUTCMillis")
        val offsetFromUTCMillis: Int?,
        @SerializedName("sdkDeveloper")
        val sdkDeveloper: Boolean?,
        @SerializedName("sleepTracking")
        val sleepTracking: String?,
        @SerializedName("startDayOfWeek")
        val startDayOfWeek: String?,
        @SerializedName("strideLengthRunning")
        val strideLengthRunning: Double?,
        @SerializedName("strideLengthRunningType")
        val strideLengthRunningType: String?,
        @SerializedName("strideLengthWalking")
        val strideLengthWalking: Double?,
        @SerializedName("strideLengthWalkingType")
        val strideLengthWalkingType: String?,
        @SerializedName("swimUnit")
        val swimUnit: String?,
        @SerializedName("temperatureUnit")
        val temperatureUnit: String?,
        @SerializedName("timezone")
        val timezone: String?,
        @SerializedName("topBadges")
        val topBadges: List<TopBadge>?,
        @SerializedName("waterUnit")
        val waterUnit: String?,
        @SerializedName("waterUnitName")
        val waterUnitName: String?,
        @SerializedName("weight")
        val weight: Float?,
        @SerializedName("weightUnit")
        val weightUnit: String?
    ) {
        // Holds only the exerciseGoal flag. Any other keys inside "features" are skipped by Gson
        // because no property matches them, and adding a property with a matching @SerializedName
        // is enough to start reading one.
        data class Features(
            @SerializedName("exerciseGoal")
            val exerciseGoal: Boolean?
        )

        // One entry of topBadges, kept in payload order. cheers is typed List<Any?>, so Gson fills
        // it with its generic values (maps for objects, Double for numbers, plus strings and
        // booleans), and callers must cast each element before use. timesAchieved and value must
        // be whole numbers, for the same reason as the Int fields on User.
        data class TopBadge(
            @SerializedName("badgeGradientEndColor")
            val badgeGradientEndColor: String?,
            @SerializedName("badgeGradientStartColor")
            val badgeGradientStartColor: String?,
            @SerializedName("badgeType")
            val badgeType: String?,
            @SerializedName("category")
            val category: String?,
            @SerializedName("cheers")
            val cheers: List<Any?>?,
            @SerializedName("dateTime")
            val dateTime: String?,
            @SerializedName("description")
            val description: String?,
            @SerializedName("earnedMessage")
            val earnedMessage: String?,
            @SerializedName("encodedId")
            val encodedId: String?,
            @SerializedName("image100px")
            val image100px: String?,
            @SerializedName("image125px")
            val image125px: String?,
            @SerializedName("image300px")
            val image300px: String?,
            @SerializedName("image50px")
            val image50px: String?,
            @SerializedName("image75px")
            val image75px: String?,
            @SerializedName("marketingDescription")
            val marketingDescription: String?,
            @SerializedName("mobileDescription")
            val mobileDescription: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("shareImage640px")
            val shareImage640px: String?,
            @SerializedName("shareText")
            val shareText: String?,
            @SerializedName("shortDescription")
            val shortDescription: String?,
            @SerializedName("shortName")
            val shortName: String?,
            @SerializedName("timesAchieved")
            val timesAchieved: Int?,
            @SerializedName("unit")
            val unit: String?,
            @SerializedName("value")
            val value: Int?
        )
    }
}
