/*
 * Builds the dashboard view model over a local Health API stub and in-memory Room databases, seeds
 * one UTC day of data points and loads them. The test checks each card's numbers and the battery,
 * then binds the result into the fragment's list and checks the step row's text. setUp moves the
 * JVM to UTC and publishes the stub's address through a system property; tearDown undoes both.
 * healthRepository wires OkHttp, Retrofit and the repository for the view model. Loading is
 * asynchronous, so the test idles the main looper until the state reports success.
 */
package com.solrilin.fitbitandroid.ui.dashboard

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import androidx.room.Room
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.AlarmDatabase
import com.solrilin.fitbitandroid.data.local.MyAppDatabase
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.databinding.FragmentDashBoardBinding
import com.solrilin.fitbitandroid.databinding.ItemDashboardStepBinding
import com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel
import healthstub.HealthApiServer
import kotlinx.coroutines.Dispatchers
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
import unnamed.ActivityItem
import unnamed.AlarmRepository
import unnamed.ApiClient
import unnamed.ApiHelper
import unnamed.AppDispatchers
import unnamed.AppPreferenceInterceptor
import unnamed.BatteryLevel
import unnamed.BindingViewHolder
import unnamed.CachedPreferenceSource
import unnamed.Clock
import unnamed.HealthApiConfig
import unnamed.HealthDataRepository
import unnamed.HeartRateData
import unnamed.HomeItemAdapter
import unnamed.LoadState
import unnamed.StatsItem
import unnamed.WaterModel
import unnamed.WeightModel
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone

/**
 * J2: the dashboard view model, built as ServiceFactory slot 1 builds it, shows today's values
 * computed by the replacement Health API server from the data points it holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashBoardViewModelTest {

    private val server = HealthApiServer()
    /**
     * Read when the test instance is created, before setUp switches to UTC, so tearDown can
     * restore the original zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // The repository's day filters are UTC days; the dashboard's "today" is the local day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        server.start()
        // The stub's address is set before any config is built and cleared again in tearDown
        // before the server stops.
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
        TimeZone.setDefault(zone)
    }

    @Test
    fun todaysCardsComeFromTheServer() {
        // Start of today in UTC. at(m) is the ISO-8601 instant m minutes later, so at(30) is today
        // at 00:30:00Z, and interval(a, b) is a JSON "interval" member from at(a) to at(b).
        val midnight = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC)
        fun at(minutes: Long): String = midnight.plusSeconds(minutes * 60).toString()
        fun interval(from: Long, to: Long) = """"interval": {"startTime": "${at(from)}", "endTime": "${at(to)}"}"""
        // Two step intervals: 4000 + 321 give the 4321 asserted below.
        server.addDataPoint("steps", """{"steps": {${interval(1, 30)}, "count": "4000"}}""")
        server.addDataPoint("steps", """{"steps": {${interval(40, 50)}, "count": "321"}}""")
        // 3,200,000 mm is 3.2 km, the stats progress value.
        server.addDataPoint("distance", """{"distance": {${interval(1, 30)}, "millimeters": "3200000"}}""")
        server.addDataPoint("total-calories", """{"totalCalories": {${interval(1, 30)}, "kcal": "1800"}}""")
        // 750 ml consumed, against the 2000 goal cached in the preferences below.
        server.addDataPoint("hydration-log", """{"hydrationLog": {${interval(2, 2)}, "amountConsumed": {"milliliters": 750}}}""")
        // 72,500 g reads back as 72.5.
        server.addDataPoint("weight", """{"weight": {"sampleTime": {"physicalTime": "${at(3)}"}, "weightGrams": 72500}}""")
        // Three readings at minutes 4, 5 and 6. The latest (72) is the current rate, the lowest is
        // 58 and the highest 72.
        for ((minute, bpm) in listOf(4L to 64, 5L to 58, 6L to 72)) {
            server.addDataPoint("heart-rate", """{"heartRate": {"sampleTime": {"physicalTime": "${at(minute)}", "utcOffset": "0s"}, "beatsPerMinute": "$bpm"}}""")
        }
        // In bed from minute 10 to minute 490 (480 minutes), with DEEP from 10 to 106 and REM from
        // 106 to 202. That is 96 minutes each, the 20% cited in the comment below.
        server.addDataPoint(
            "sleep",
            """{"sleep": {${interval(10, 490)}, "summary": {"minutesAsleep": "420"},
              "stages": [{"type": "DEEP", "startTime": "${at(10)}", "endTime": "${at(106)}"},
                         {"type": "REM", "startTime": "${at(106)}", "endTime": "${at(202)}"}]}}"""
        )
        server.setProfile("""{"age": 30}""")
        // Level 55 with status "Medium" is asserted below as level 55 and BatteryLevel.MEDIUM.
        server.addPairedDevice("""{"name": "tracker", "batteryStatus": "Medium", "batteryLevel": 55}""")

        val application = RuntimeEnvironment.getApplication()
        val preference = AppPreference(application)
        // The view model and the interceptor share this preference store, which holds the token
        // and the cached 2000 water goal.
        preference.fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
        preference.waterGoalCached = 2000f

        // As ServiceFactory slot 1 builds it (the sleep-score helper, SubtitleDecoderHub(26), is
        // still out of the build).
        val viewModel = DashBoardViewModel(
            AlarmRepository(Room.inMemoryDatabaseBuilder(application, AlarmDatabase::class.java).build().alarmDao(), preference),
            healthRepository(application, preference),
            AppDispatchers(Dispatchers.Main, Dispatchers.IO),
            CachedPreferenceSource(Any(), preference),
            preference,
            Clock()
        )
        viewModel.loadData()
        // Loads post their results through Dispatchers.Main, which Robolectric runs on the paused
        // main looper. The loop therefore idles the looper every 20 ms until SUCCESS or until 10
        // seconds pass; on timeout the asserts below fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.dashBoardState.value?.requestState != LoadState.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val cards = viewModel.dashBoardState.value!!.dashBoard!!
        // The card fields are read as the assertions name them: stats holds steps, distance and
        // calories; sleep holds the water amount and goal; activity holds the sleep minutes and
        // score; heart holds the weight; water holds the heart rates.
        assertEquals(4321, cards.stats!!.count)
        assertEquals(3.2f, cards.stats!!.progress, 0.001f)
        assertEquals(1800f, cards.stats!!.max, 0.001f)
        assertEquals(750f, cards.sleep.amount, 0.001f)
        assertEquals(2000f, cards.sleep.goal, 0.001f)
        // 420 minutes asleep, deep and REM 20% each of 480 minutes in bed, at age 30.
        assertEquals(420, cards.activity.steps)
        assertEquals(38, cards.activity.goal)
        assertEquals(72.5f, cards.heart.weight, 0.001f)
        assertEquals(72, cards.water.heartRate)
        assertEquals(58, cards.water.minRate)
        assertEquals(72, cards.water.maxRate)
        assertEquals(55, viewModel.battery.value!!.batteryLevel)
        assertEquals(BatteryLevel.MEDIUM, viewModel.battery.value!!.level)
        assertEquals(false, viewModel.refreshing.get())

        // The dashboard binding (through the app's data-binding mapper) turns the cards into the
        // list rows, in the order the fragment registers them, and the step row shows the steps.
        val binding = FragmentDashBoardBinding.inflate(LayoutInflater.from(application))
        val adapter = MultiTypeAdapter()
        // Each row type is registered with a HomeItemAdapter for the given view-type number, and
        // this list's order is the order the bound items must come in.
        val rows = listOf(StatsItem::class to 2, WaterModel::class to 3, ActivityItem::class to 1, WeightModel::class to 4, HeartRateData::class to 0)
        // The unchecked cast lets register accept the Kotlin class as a Class<Any>.
        rows.forEach { (type, viewType) -> adapter.register(type.java as Class<Any>, HomeItemAdapter(viewType)) }
        binding.recyclerView.layoutManager = LinearLayoutManager(application)
        binding.recyclerView.adapter = adapter
        // Setting the view model and executing the pending bindings fills the adapter's items
        // before the next assert reads them.
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertEquals(rows.map { it.first }, adapter.items.map { it::class })
        val stepRow = adapter.items[0] as StatsItem
        assertEquals(listOf(3.2f, 1800f), listOf(stepRow.distance, stepRow.calories))
        assertEquals(4321, stepRow.steps)
        // Measuring and laying out the root at 1080×1920 makes the RecyclerView create and bind
        // its visible rows; without a layout pass there is no view holder at position 0.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, 1080, 1920)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0) as BindingViewHolder
        assertEquals("4.321", (row.binding as ItemDashboardStepBinding).txtItemDashBoardStep.text.toString())
    }

    /** As AppComponent builds it: the token interceptor, the Retrofit proxy, the built-in portions. */
    private fun healthRepository(application: Application, preference: AppPreference): HealthDataRepository {
        // The config's interceptors, here a single one built over the preference store, are added
        // to the OkHttp client in list order.
        val config = HealthApiConfig(application, listOf(AppPreferenceInterceptor(preference, 0)))
        val client = OkHttpClient.Builder().apply { config.interceptors.forEach { addInterceptor(it) } }.build()
        // Retrofit takes the config's base URL, then its call-adapter and converter factories,
        // each in list order.
        val retrofit = Retrofit.Builder().client(client).baseUrl(config.baseUrl.toHttpUrl())
        config.adapterFactories.forEach { retrofit.addCallAdapterFactory(it) }
        config.converterFactories.forEach { retrofit.addConverterFactory(it) }
        // A separate in-memory database from the alarm one, backing the repository's DAO.
        val database = Room.inMemoryDatabaseBuilder(application, MyAppDatabase::class.java).build()
        return HealthDataRepository(
            retrofit.build().create(ApiClient::class.java),
            ApiHelper(preference),
            emptyList(),
            database.myAppDao(),
            preference
        )
    }
}
