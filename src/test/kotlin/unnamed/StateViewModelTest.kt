/*
 * Runs StateViewModel's step, distance and heart-rate reads end to end against a local
 * HealthApiServer. setUp starts the server and publishes its address in a system property. It then
 * builds OkHttp and Retrofit from HealthApiConfig's interceptors, call adapters and converters,
 * adds an in-memory Room database and a HealthDataRepository, and hands the repository to the view
 * model. The test seeds data points, runs the three reads, drains the main looper, and checks each
 * series' records and the day's summary. tearDown clears the property and stops the server, so
 * each test starts with a fresh one.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.MyAppDatabase
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import healthstub.HealthApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * J14's reads: the transfer screen's view model takes one day's steps, distance and heart rate
 * from the replacement Health API server, as the series DataTransferCallback turns into records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateViewModelTest {

    private val server = HealthApiServer()
    private lateinit var viewModel: StateViewModel

    @Before
    fun setUp() {
        server.start()
        // The property is set before HealthApiConfig is built and cleared in tearDown, so no later
        // test inherits this server's address.
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        val application = RuntimeEnvironment.getApplication()
        val preference = AppPreference(application)
        preference.fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
        val config = HealthApiConfig(application, listOf(AppPreferenceInterceptor(preference, 0)))
        val client = OkHttpClient.Builder().apply { config.interceptors.forEach { addInterceptor(it) } }.build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(config.baseUrl.toHttpUrl())
        config.adapterFactories.forEach { retrofit.addCallAdapterFactory(it) }
        config.converterFactories.forEach { retrofit.addConverterFactory(it) }
        // Room throws on main-thread queries unless they are allowed, so this keeps any DAO work
        // that lands on Dispatchers.Main from failing.
        val database = Room.inMemoryDatabaseBuilder(application, MyAppDatabase::class.java).allowMainThreadQueries().build()
        val repository = HealthDataRepository(
            retrofit.build().create(ApiClient::class.java), ApiHelper(preference), emptyList(), database.myAppDao(), preference
        )
        viewModel = StateViewModel(AppDispatchers(Dispatchers.Main, Dispatchers.IO), repository)
    }

    @After
    fun tearDown() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
    }

    private fun interval(start: String, end: String) =
        """"interval": {"startTime": "$start", "endTime": "$end", "startUtcOffset": "0s", "endUtcOffset": "0s"}"""

    @Test
    fun oneDaysSeriesAreReadInTimeOrderAndSummed() = runBlocking {
        // The later minute is added first, so the time order asserted below comes from the read
        // path and not from the order of insertion.
        server.addDataPoint("steps", """{"steps": {${interval("2025-03-04T09:00:00Z", "2025-03-04T09:01:00Z")}, "count": "250"}}""")
        server.addDataPoint("steps", """{"steps": {${interval("2025-03-04T08:00:00Z", "2025-03-04T08:01:00Z")}, "count": "120"}}""")
        // The next day's steps are not this day's.
        server.addDataPoint("steps", """{"steps": {${interval("2025-03-05T08:00:00Z", "2025-03-05T08:01:00Z")}, "count": "999"}}""")
        server.addDataPoint("distance", """{"distance": {${interval("2025-03-04T08:00:00Z", "2025-03-04T08:01:00Z")}, "millimeters": "150000"}}""")
        server.addDataPoint("distance", """{"distance": {${interval("2025-03-04T09:00:00Z", "2025-03-04T09:01:00Z")}, "millimeters": "350000"}}""")
        for ((time, bpm) in listOf("08:00:00" to 60, "08:30:00" to 80, "09:00:00" to 91)) {
            server.addDataPoint("heart-rate", """{"heartRate": {"sampleTime": {"physicalTime": "2025-03-04T${time}Z", "utcOffset": "0s"}, "beatsPerMinute": "$bpm"}}""")
        }

        viewModel.readSteps("2025-03-04")
        viewModel.readDistance("2025-03-04")
        viewModel.readHeartRate("2025-03-04")
        // Under Robolectric, work posted to the main looper stays queued until this drains it, so
        // the values read below may still be null before this call.
        shadowOf(Looper.getMainLooper()).idle()

        val steps = viewModel.stepRecords.value!!
        assertEquals("2025-03-04", steps.dateTime)
        assertEquals(listOf(TimedValue("08:00:00", 120), TimedValue("09:00:00", 250)), steps.stepsTimeSeries)
        assertEquals(listOf(60, 80, 91), viewModel.heartRecords.value!!.heartTimeSeries.map { it.value })
        // 150 m and 350 m: kilometres, as DistanceRecord gets them.
        assertEquals(0.5, viewModel.distanceRecords.value!!.distanceTimeSeries.sumOf { it.value.toDouble() }, 1e-6)
        val summary = viewModel.summaryMap["2025-03-04"]!!
        // 120 + 250 from 4 March gives 370; the 999 steps on 5 March fall outside the requested
        // day.
        assertEquals(370L, summary.steps)
        // The mean of 60, 80 and 91 is 231 / 3 = 77.
        assertEquals(77L, summary.heartRate)
        assertEquals(0.5, summary.distance, 1e-6)
    }
}
