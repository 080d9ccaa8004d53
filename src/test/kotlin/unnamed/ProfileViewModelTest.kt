/*
 * Drives ProfileViewModel against a HealthApiServer on loopback, seeded in setUp with an age,
 * metric settings and one weight and one height point. The repository is built with a stored token
 * and no water portions. setUp then calls loadProfile and waits until a height is shown, so every
 * test starts from a loaded profile. awaitProfile polls profileLiveData and idles the main looper
 * until the state is SUCCESS and the test's condition holds, or fails after 10 s. The tests cover
 * the mapped profile, a switch to EN_US units that converts the shown values and writes the server
 * settings, and saving new values, which adds data points.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.MyAppDatabase
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthSettings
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
 * J8 through the profile's view model, built as ServiceFactory slot 20 builds it (the fragment
 * needs the Hilt component, and its binding the data-binding mapper, both still out), against the
 * replacement Health API server: [ProfileViewModel.profileLiveData] is what the screen binds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileViewModelTest {

    private val server = HealthApiServer()
    private lateinit var preference: AppPreference
    private lateinit var repository: HealthDataRepository
    private lateinit var viewModel: ProfileViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        server.setProfile("""{"age": 34}""")
        server.setSettings("""{"weightUnit": "WEIGHT_UNIT_KILOGRAMS", "heightUnit": "HEIGHT_UNIT_CENTIMETERS"}""")
        server.addDataPoint("weight", """{"weight": {"weightGrams": 70000, "sampleTime": {"physicalTime": "2025-01-02T08:00:00Z"}}}""")
        // The height is in millimetres (1750) and the weight in grams (70000), which later show as
        // 175.0 cm and 70.0 kg.
        server.addDataPoint("height", """{"height": {"heightMillimeters": "1750", "sampleTime": {"physicalTime": "2025-01-02T08:00:00Z"}}}""")

        val application = RuntimeEnvironment.getApplication()
        preference = AppPreference(application)
        preference.fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
        // The stored "MALE" is what shows as Gender.MALE in the profile.
        preference.gender = "MALE"
        val config = HealthApiConfig(application, listOf(AppPreferenceInterceptor(preference, 0)))
        val client = OkHttpClient.Builder().apply { config.interceptors.forEach { addInterceptor(it) } }.build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(config.baseUrl.toHttpUrl())
        config.adapterFactories.forEach { retrofit.addCallAdapterFactory(it) }
        config.converterFactories.forEach { retrofit.addConverterFactory(it) }
        val database = Room.inMemoryDatabaseBuilder(application, MyAppDatabase::class.java).build()
        repository = HealthDataRepository(
            retrofit.build().create(ApiClient::class.java), ApiHelper(preference), emptyList(), database.myAppDao(), preference
        )
        viewModel = ProfileViewModel(
            application, repository, AppDispatchers(Dispatchers.Main, Dispatchers.IO), UserProfileMapper, preference, FitbitHelper(preference)
        )
        viewModel.loadProfile()
        // Any positive height means the seeded profile has arrived.
        awaitProfile { it.height > 0f }
    }

    @After
    fun tearDown() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
    }

    /** Runs the main looper (posted values) until the shown profile matches. */
    private fun awaitProfile(done: (UserProfile) -> Boolean): UserProfile {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The !! throws if no state has been set yet, so loadProfile must set one before the
            // first poll.
            val state = viewModel.profileLiveData.value!!
            if (state.state == LoadState.SUCCESS && done(state.userProfile)) return state.userProfile
            // Fails with the last state and error in the message once 10 s have passed without a
            // match.
            check(System.currentTimeMillis() < deadline) { "profile not loaded: $state, error ${viewModel.errorLiveData.value}" }
            // The pause gives the IO work time to finish before the next idle.
            Thread.sleep(20)
        }
    }

    /**
     * Reads the current value without waiting, so callers use it only after awaitProfile has
     * matched.
     */
    private fun shown() = viewModel.profileLiveData.value!!.userProfile

    @Test
    fun profileShowsWhatTheServerHolds() {
        assertEquals(
            UserProfile(dob = "34", height = 175.0f, weight = 70.0f, unit = "( METRIC/METRIC///", age = 34, gender = Gender.MALE),
            shown()
        )
    }

    @Test
    fun metricToImperialConvertsTheShownValuesAndWritesTheServerSettings() {
        viewModel.changeUnit(UnitSystem.EN_US, UnitSystem.EN_US)
        val profile = awaitProfile { it.weightUnit == UnitSystem.EN_US && it.heightUnit == UnitSystem.EN_US }

        // 1750 mm is 68.9 in; 70 kg is 154.3 lb.
        assertEquals(68.9f, profile.height, 0.001f)
        // 70 × 2.20462 ≈ 154.32, which is within 0.05 of 154.3.
        assertEquals(154.3f, profile.weight, 0.05f)
        // Reads the settings back from the server, which shows that the change was written there
        // and not only on screen.
        val settings = runBlocking { repository.googleHealthService.getSettings() }
        assertEquals(GoogleHealthSettings.WeightUnit.POUNDS, settings.weightUnit)
        assertEquals(GoogleHealthSettings.HeightUnit.INCHES, settings.heightUnit)
        assertEquals(GoogleHealthSettings.DistanceUnit.MILES, settings.distanceUnit)
        // The locale-style string is what the preference caches for the new unit.
        assertEquals("en_US", preference.weightUnitCached)
    }

    @Test
    fun newWeightAndHeightAreSavedAndShown() {
        viewModel.updateWeight(72.5f)
        // Each update is awaited before the next, so the height write starts from a profile that
        // already shows 72.5.
        awaitProfile { it.weight == 72.5f }
        viewModel.updateHeight(180.0f)
        awaitProfile { it.height == 180.0f }

        assertEquals(UnitSystem.METRIC, shown().weightUnit)
        // Each count is the seeded point plus the newly saved one.
        assertEquals(2, server.dataPoints("weight").size)
        assertEquals(2, server.dataPoints("height").size)
    }
}
