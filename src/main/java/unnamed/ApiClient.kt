package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.DailyRollUpDataPointsRequest
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.DailyRollUpDataPointsResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthDataPoint
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthListDataPointsResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthListPairedDevicesResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthOperation
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthProfile
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit declaration of the Google Health API v4 calls the app makes, all on the signed-in user
 * ("users/me"). Paths are relative to the base URL of [HealthApiConfig]; a data type is the
 * kebab-case id of GoogleHealthDataType ("hydration-log"), and a filter uses the API's syntax,
 * for example `weight.sample_time.physical_time >= "2025-01-01T00:00:00Z"`.
 */
interface ApiClient {

    /** Lists the data points of [dataType]; null query values are left out of the URL. */
    @GET("v4/users/me/dataTypes/{dataType}/dataPoints")
    suspend fun listDataPoints(
        @Path("dataType") dataType: String,
        @Query("filter") filter: String? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("pageToken") pageToken: String? = null
    ): GoogleHealthListDataPointsResponse

    @GET("v4/users/me/dataTypes/{dataType}/dataPoints")
    suspend fun fetchSleepDataPoints(
        @Path("dataType") dataType: String,
        @Query("filter") filter: String?
    ): GoogleHealthListDataPointsResponse

    @GET("v4/users/me/dataTypes/weight/dataPoints")
    suspend fun fetchWeightLogs(@Query("filter") filter: String): GoogleHealthListDataPointsResponse

    @GET("v4/users/me/dataTypes/hydration-log/dataPoints")
    suspend fun fetchHydrationLogs(@Query("filter") startTimeFilter: String): GoogleHealthListDataPointsResponse

    @GET("v4/users/me/dataTypes/sleep/dataPoints")
    suspend fun fetchSleepLogs(@Query("filter") filter: String): GoogleHealthListDataPointsResponse

    /** Daily step roll-ups (one per civil day of the request's range). */
    @POST("v4/users/me/dataTypes/steps/dataPoints:dailyRollUp")
    suspend fun fetchDailyRollUps(@Body request: DailyRollUpDataPointsRequest): DailyRollUpDataPointsResponse

    @POST("v4/users/me/dataTypes/{dataType}/dataPoints:dailyRollUp")
    suspend fun fetchRollUp(
        @Path("dataType") dataType: String,
        @Body request: DailyRollUpDataPointsRequest
    ): DailyRollUpDataPointsResponse

    /** Creates one weight data point; the answer is the finished operation. */
    @POST("v4/users/me/dataTypes/weight/dataPoints")
    suspend fun saveWeightLog(@Body request: DataUpsertRequest): GoogleHealthOperation

    /** Creates one data point of [dataType], for example a hydration log. */
    @POST("v4/users/me/dataTypes/{dataType}/dataPoints")
    suspend fun createDataPoint(
        @Path("dataType") dataType: String,
        @Body dataPoint: GoogleHealthDataPoint
    ): GoogleHealthOperation

    /** [dataPoint] is a data point id or its full name ("users/me/dataTypes/weight/dataPoints/ID"). */
    @DELETE("v4/users/me/dataTypes/weight/dataPoints/{dataPoint}")
    suspend fun deleteWeightLog(@Path("dataPoint") dataPoint: String): Response<Unit>

    @GET("v4/users/me/profile")
    suspend fun getUserProfile(): GoogleHealthProfile

    @GET("v4/users/me/profile")
    suspend fun fetchUserProfile(): GoogleHealthProfile

    @GET("v4/users/me/settings")
    suspend fun getSettings(): GoogleHealthSettings

    /** Writes only the fields named in [updateMask] (comma-separated). */
    @PATCH("v4/users/me/settings")
    suspend fun updateSettings(
        @Query("updateMask") updateMask: String,
        @Body settings: GoogleHealthSettings
    ): GoogleHealthSettings

    @GET("v4/users/me/pairedDevices")
    suspend fun fetchDataSources(): GoogleHealthListPairedDevicesResponse

    @GET("v4/users/me/weightUserConfiguration")
    suspend fun getWeightGoal(): WeightUserConfiguration

    @PATCH("v4/users/me/weightUserConfiguration")
    suspend fun setWeightGoal(@Body request: WeightUserConfigurationRequest): WeightUserConfiguration
}
