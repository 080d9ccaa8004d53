/*
 * Describes the JSON shape of a sleep log response for Gson to fill: a top-level list of sleep
 * records plus an aggregate summary. Each record nests a Levels block with timed stage segments
 * and a per-stage summary. Every property is nullable, so a key missing from the JSON stays null
 * instead of failing deserialization. Callers must null-check at each level. The types hold no
 * logic; Gson builds them and other code reads them.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * The list's element type is nullable too, so a null entry inside the JSON array is kept as null
 * rather than dropped.
 */
data class FitbitSleepLogResponse(
    @SerializedName("sleep")
    val sleep: List<Sleep?>?,
    @SerializedName("summary")
    val summary: Summary?
) {
    /**
     * One sleep record; the numeric fields are kept as plain Ints exactly as delivered, and
     * startTime, endTime and dateOfSleep stay as raw strings with no date parsing done here.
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
         * Data and ShortData have identical fields but are distinct types, so a list of one cannot
         * be passed where the other is expected.
         */
        data class Levels(
            @SerializedName("data")
            val `data`: List<Data?>?,
            @SerializedName("shortData")
            val shortData: List<ShortData?>?,
            @SerializedName("summary")
            val summary: Summary?
        ) {
            data class Data(
                @SerializedName("dateTime")
                val dateTime: String?,
                @SerializedName("level")
                val level: String?,
                @SerializedName("seconds")
                val seconds: Int?
            )

            data class ShortData(
                @SerializedName("dateTime")
                val dateTime: String?,
                @SerializedName("level")
                val level: String?,
                @SerializedName("seconds")
                val seconds: Int?
            )

            /**
             * This is Levels.Summary, separate from the outer FitbitSleepLogResponse.Summary: here
             * each stage is an object with count, minutes and a thirty-day average, while the
             * outer Stages holds one bare Int per stage.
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
                 * Deep, Light, Rem and Wake share the same three fields yet are separate data
                 * classes, so a Deep and a Light with equal values are not equal under the
                 * generated equals.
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

    /**
     * Aggregate over the records in the sleep list; totalSleepRecords is taken as delivered and is
     * never compared with the list's actual size.
     */
    data class Summary(
        @SerializedName("stages")
        val stages: Stages?,
        @SerializedName("totalMinutesAsleep")
        val totalMinutesAsleep: Int?,
        @SerializedName("totalSleepRecords")
        val totalSleepRecords: Int?,
        @SerializedName("totalTimeInBed")
        val totalTimeInBed: Int?
    ) {
        /**
         * Uses the same stage names as Levels.Summary, but each stage is a single Int, so code
         * reading both must unwrap one more level on the Levels side.
         */
        data class Stages(
            @SerializedName("deep")
            val deep: Int?,
            @SerializedName("light")
            val light: Int?,
            @SerializedName("rem")
            val rem: Int?,
            @SerializedName("wake")
            val wake: Int?
        )
    }
}
