/*
 * Checks that HealthDataRepository writes weights and reads them back, through a Retrofit
 * ApiClient against a HealthApiServer on loopback. setUp starts the server and points
 * HealthApiConfig at it through a system property. It then builds OkHttp and Retrofit from the
 * config's interceptors, call adapters and converters, with an in-memory Room database. tearDown
 * clears the property and stops the server. The tests cover a 401 when there is no token, the
 * round trip of today's weight, and the day and time kept for an earlier weight.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.MyAppDatabase
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import healthstub.HealthApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The data layer of J2-J8: HealthDataRepository over the Retrofit ApiClient, against the
 * replacement Health API server on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthDataRepositoryTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a new server with no data
     * points.
     */
    private val server = HealthApiServer()
    private lateinit var preference: AppPreference
    private lateinit var repository: HealthDataRepository

    @Before
    fun setUp() {
        server.start()
        // Set before HealthApiConfig is created, so the config can take the loopback server's
        // address as its base URL.
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        val application = RuntimeEnvironment.getApplication()
        preference = AppPreference(application)
        // As DependencyProvider cases 14 and 15 build them: the token interceptor, then the proxy.
        val config = HealthApiConfig(application, listOf(AppPreferenceInterceptor(preference, 0)))
        // Interceptors are added in the config's order, and OkHttp runs application interceptors
        // in that order.
        val client = OkHttpClient.Builder().apply { config.interceptors.forEach { addInterceptor(it) } }.build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(config.baseUrl.toHttpUrl())
        config.adapterFactories.forEach { retrofit.addCallAdapterFactory(it) }
        config.converterFactories.forEach { retrofit.addConverterFactory(it) }
        // An in-memory database starts empty in every test and is not written to disk.
        val database = Room.inMemoryDatabaseBuilder(application, MyAppDatabase::class.java).build()
        // As AppComponent.createReminderViewModel: the three built-in portions (TimelineList(2, false)).
        repository = HealthDataRepository(
            retrofit.build().create(ApiClient::class.java),
            ApiHelper(preference),
            listOf(
                WaterPortion(100.0f, PortionType.CUP),
                WaterPortion(200.0f, PortionType.GLASS),
                WaterPortion(500.0f, PortionType.BOTTLE)
            ),
            database.myAppDao(),
            preference
        )
    }

    @After
    fun tearDown() {
        // Cleared so that a later test in the same JVM does not keep the address of a stopped
        // server.
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun weightWrittenComesBackInTheListAndNoTokenGivesTheApiFailure() = runBlocking {
        // Without a token the server answers 401, which reaches the caller as the app's failure.
        val refused = repository.saveWeightLog(70.5f, HealthDataRepository.todayDateString(), "")
        assertTrue(refused is ApiFailure)
        assertEquals(401, (refused as ApiFailure).value.code)
        // The refused write left nothing on the server.
        assertTrue(server.dataPoints("weight").isEmpty())

        preference.fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
        assertTrue(repository.saveWeightLog(70.5f, HealthDataRepository.todayDateString(), "") is ApiSuccess<*>)

        // Today's weight with no time is stamped with the current instant: ask from yesterday to tomorrow (UTC).
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // A window from yesterday to tomorrow in UTC holds the current instant whatever the local
        // zone's offset, so the single log is found.
        val now = System.currentTimeMillis()
        val logs = repository.fetchWeightLogs(day.format(Date(now - 86_400_000L)), day.format(Date(now + 86_400_000L)))
        val weights = (logs as ApiSuccess).value
        assertEquals(1, weights.size)
        assertEquals(70.5f, weights[0].weight!!, 0.01f)
    }

    @Test
    fun aWeightLoggedForAnEarlierDayKeepsItsDayAndTime() = runBlocking {
        preference.fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
        // Uses the JVM's default zone, as the local day passed to saveWeightLog is read.
        val local = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val twoDaysAgo = local.format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        assertTrue(repository.saveWeightLog(70.5f, twoDaysAgo, "08:30:00") is ApiSuccess<*>)

        // With UTC+10, for example, 08:30 local is 22:30 UTC on the day before. Taking the first
        // 10 characters of the UTC string therefore gives the earlier day, and that day is the one
        // queried.
        val stamped = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("$twoDaysAgo 08:30:00")!!
        val utc = HealthDataRepository.createIsoFormatter()
        val day = utc.format(stamped).take(10)
        val weights = (repository.fetchWeightLogs(day, day) as ApiSuccess).value
        // The stored time must equal the UTC ISO form of that local instant exactly.
        assertEquals(listOf(utc.format(stamped)), weights.map { it.time })
    }
}
