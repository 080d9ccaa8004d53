/*
 * Gson-mapped model of a sleep response covering a date range. It holds a list of sleep sessions,
 * and each session carries its timing, minute totals and a nested per-stage breakdown. Every
 * property is nullable, so a key that is missing or null in the JSON leaves the property null
 * instead of failing the parse, and callers must null-check at each level. The @SerializedName
 * keys, not the Kotlin property names, decide which JSON field fills each property, so renaming a
 * property does not change parsing.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * An absent "sleep" key gives null, while an empty JSON array gives an empty list, so callers must
 * handle both cases.
 */
data class FitbitSleepDateRangeResponse(
    @SerializedName("sleep")
    val sleep: List<Sleep?>?
) {
    /**
     * One logged sleep session; dates and times stay raw strings and are not parsed here.
     */
    data class Sleep(
        @SerializedName("dateOfSleep")
        val dateOfSleep: String?,
        @SerializedName("duration")
        val duration: Int?,
        @SerializedName("efficiency")
        val efficiency: Int?,
        @SerializedName("endTime")
        val endTime: String?,
        @SerializedName("infoCode")
        val infoCode: Int?,
        @SerializedName("isMainSleep")
        val isMainSleep: Boolean?,
        @SerializedName("levels")
        val levels: Levels?,
        @SerializedName("logId")
        val logId: Long?,
        @SerializedName("minutesAfterWakeup")
        val minutesAfterWakeup: Int?,
        @SerializedName("minutesAsleep")
        val minutesAsleep: Int?,
        @SerializedName("minutesAwake")
        val minutesAwake: Int?,
        @SerializedName("minutesToFallAsleep")
        val minutesToFallAsleep: Int?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("timeInBed")
        val timeInBed: Int?,
        @SerializedName("type")
        val type: String?
    ) {
        /**
         * The data and shortData lists have the same element shape, and summary holds the totals
         * per stage.
         */
        data class Levels(
            @SerializedName("data")
            val `data`: List<Data?>?,
            @SerializedName("shortData")
            val shortData: List<ShortData?>?,
            @SerializedName("summary")
            val summary: Summary?
        ) {
            /**
             * One segment of the session, made of a level name, a start dateTime string and its
             * length in seconds.
             */
            data class Data(
                @SerializedName("dateTime")
                val dateTime: String?,
                @SerializedName("level")
                val level: String?,
                @SerializedName("seconds")
                val seconds: Int?
            )

            /**
             * It has the same fields as Data but is a distinct type, so the two lists cannot be
             * merged without mapping.
             */
            data class ShortData(
                @SerializedName("dateTime")
                val dateTime: String?,
                @SerializedName("level")
                val level: String?,
                @SerializedName("seconds")
                val seconds: Int?
            )

            /**
             * Any stage key that is missing from the JSON leaves its property null.
             */
            data class Summary(
                @SerializedName("deep")
                val deep: Deep?,
                @SerializedName("light")
                val light: Light?,
                @SerializedName("rem")
                val rem: Rem?,
                @SerializedName("wake")
                val wake: Wake?
            ) {
                /**
                 * Deep, Light, Rem and Wake all share the fields count, minutes and
                 * thirtyDayAvgMinutes, but they are separate classes.
                 */
                data class Deep(
                    @SerializedName("count")
                    val count: Int?,
                    @SerializedName("minutes")
                    val minutes: Int?,
                    @SerializedName("thirtyDayAvgMinutes")
                    val thirtyDayAvgMinutes: Int?
                )

                data class Light(
                    @SerializedName("count")
                    val count: Int?,
                    @SerializedName("minutes")
                    val minutes: Int?,
                    @SerializedName("thirtyDayAvgMinutes")
                    val thirtyDayAvgMinutes: Int?
                )

                data class Rem(
                    @SerializedName("count")
                    val count: Int?,
                    @SerializedName("minutes")
                    val minutes: Int?,
                    @SerializedName("thirtyDayAvgMinutes")
                    val thirtyDayAvgMinutes: Int?
                )

                /**
                 * A change to one stage class's fields does not carry over to the other three.
                 */
                data class Wake(
                    @SerializedName("count")
                    val count: Int?,
                    @SerializedName("minutes")
                    val minutes: Int?,
                    @SerializedName("thirtyDayAvgMinutes")
                    val thirtyDayAvgMinutes: Int?
                )
            }
        }
    }
}
