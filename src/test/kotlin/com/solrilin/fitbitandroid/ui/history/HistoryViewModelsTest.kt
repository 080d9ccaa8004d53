/*
 * Builds the history view models by hand on a Retrofit client aimed at a loopback HealthApiServer,
 * then drives them through adds, deletes, goals and a failed request, checking both their LiveData
 * and what the server stored. setUp puts a token-holding preference, HealthApiConfig's
 * interceptors and factories, and an in-memory Room DAO into one HealthDataRepository that every
 * view model in a test shares. Results come back through Dispatchers.Main, which under Robolectric
 * is the main looper, so each wait goes through awaitMain.
 */
package com.solrilin.fitbitandroid.ui.history

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.MyAppDatabase
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.HistoryWaterViewModel
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.WaterChoosePortionViewModel
import com.solrilin.fitbitandroid.ui.history.weight.viewmodel.HistoryWeightViewModel
import healthstub.HealthApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import unnamed.AddWaterIntake
import unnamed.ApiClient
import unnamed.ApiHelper
import unnamed.AppDispatchers
import unnamed.AppPreferenceInterceptor
import unnamed.DateUtils
import unnamed.HealthApiConfig
import unnamed.HealthDataRepository
import unnamed.HistoryWaterUseCase
import unnamed.RequestState
import unnamed.UserProfileMapper
import unnamed.WaterStore
import unnamed.WeightUseCase

/**
 * The history view models (J4, J6) built as their ServiceFactory slots build them, against the
 * replacement Health API server: water intake, weight log/delete, and goals.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryViewModelsTest {

    private val server = HealthApiServer()
    private lateinit var preference: AppPreference
    private lateinit var repository: HealthDataRepository
    private val dispatchers = AppDispatchers(Dispatchers.Main, Dispatchers.IO)

    @Before
    fun setUp() {
        server.start()
        // Set before HealthApiConfig is built below, so config.baseUrl is this server's address.
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        val application = RuntimeEnvironment.getApplication()
        preference = AppPreference(application)
        preference.fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
        val config = HealthApiConfig(application, listOf(AppPreferenceInterceptor(preference, 0)))
        // The client adds each interceptor the config exposes, in the order the list gives them.
        val client = OkHttpClient.Builder().apply { config.interceptors.forEach { addInterceptor(it) } }.build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(config.baseUrl.toHttpUrl())
        // Call adapter and converter factories come from the config, so this ApiClient parses
        // responses the way the config sets up.
        config.adapterFactories.forEach { retrofit.addCallAdapterFactory(it) }
        config.converterFactories.forEach { retrofit.addConverterFactory(it) }
        // Two built-in portions, 100 and 200, which the last test counts before the custom one.
        // allowMainThreadQueries keeps Room from refusing DAO calls made on the test's main
        // thread.
        repository = HealthDataRepository(
            retrofit.build().create(ApiClient::class.java),
            ApiHelper(preference),
            listOf(WaterPortion(100.0f, PortionType.CUP), WaterPortion(200.0f, PortionType.GLASS)),
            Room.inMemoryDatabaseBuilder(application, MyAppDatabase::class.java).allowMainThreadQueries().build().myAppDao(),
            preference
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
    }

    /** Runs the main looper until [done] holds (the view models hop to IO and back). */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            // On timeout this fails with "timed out" after 10 seconds; the 10 ms sleep lets the IO
            // thread and the server make progress.
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Each call makes a new view model with a fresh WaterStore on the shared repository, so a
     * second instance sees only what the server and the preference hold.
     */
    private fun waterViewModel() = HistoryWaterViewModel(repository, dispatchers, HistoryWaterUseCase(), WaterStore())

    private fun weightViewModel() =
        HistoryWeightViewModel(repository, dispatchers, WeightUseCase(), UserProfileMapper, preference)

    @Test
    fun addedIntakeIsAHydrationLogThatTheWaterHistoryShows() {
        val viewModel = waterViewModel()
        viewModel.requestWaterGoalTimeSeries()
        awaitMain { viewModel.stateLiveData.value?.requestState == RequestState.SUCCESS }
        // A day with no logs succeeds with amount 0 rather than failing.
        assertEquals(0f, viewModel.stateLiveData.value!!.historyWater!!.amount)

        // As the add button does (WaterHistoryClickListener case 3): 2 portions of 125 ml.
        viewModel.selectPortion(viewModel.selectedPortion.copy(portionVolume = 125f, portionCount = 2))
        // 2 portions × 125 = 250, the amount both this view model and a fresh one must show.
        val amount = viewModel.selectedPortion.portionCount * viewModel.selectedPortion.portionVolume
        // The add runs as a coroutine kept in job, so the test can wait for its completion instead
        // of for a state.
        viewModel.job = viewModel.viewModelScope.launch(dispatchers.main, block = AddWaterIntake(viewModel, amount, DateUtils.today()))
        awaitMain { viewModel.job!!.isCompleted }
        // One hydration log holds the whole 250, not one log per portion.
        assertEquals(1, server.dataPoints("hydration-log").size)
        assertEquals(250f, viewModel.stateLiveData.value!!.historyWater!!.amount)

        // A fresh screen reads it back from the server.
        val reopened = waterViewModel()
        reopened.refresh()
        awaitMain { reopened.stateLiveData.value?.requestState == RequestState.SUCCESS }
        // The tolerance allows for the amount coming back through the server's data rather than
        // from this instance.
        assertEquals(250f, reopened.stateLiveData.value!!.historyWater!!.amount, 0.01f)
    }

    @Test
    fun aWaterRequestThatFailsIsAnErrorNotAnEmptyDay() {
        // The server is stopped before the request, so the call fails to connect.
        server.stop()
        val viewModel = waterViewModel()
        viewModel.requestWaterGoalTimeSeries()
        // Any state other than LOADING ends the wait, so a wrong SUCCESS would also stop here and
        // then fail the equality below.
        awaitMain { viewModel.stateLiveData.value?.requestState != RequestState.LOADING }
        // A failure must be a null history with ERROR, not a day whose amount is 0.
        assertEquals(HistoryWaterViewModel.HistoryWaterModel(null, RequestState.ERROR), viewModel.stateLiveData.value)
    }

    @Test
    fun loggedWeightIsShownThenGoneOnceDeleted() {
        val viewModel = weightViewModel()
        viewModel.saveWeight(70.5f)
        // The save has to post the point and reload the day before one log shows up in the state.
        awaitMain { viewModel.stateLiveData.value?.historyWeight?.logs?.size == 1 }
        assertEquals(70.5f, viewModel.dayWeight.value!!, 0.01f)
        assertEquals(1, server.dataPoints("weight").size)

        viewModel.deleteWeight(viewModel.stateLiveData.value!!.historyWeight!!.logs.first())
        // Also waits for saving to go false, so the delete and its reload have both finished
        // before the server is checked.
        awaitMain { viewModel.stateLiveData.value?.historyWeight?.logs?.isEmpty() == true && viewModel.saving.value == false }
        assertTrue(server.dataPoints("weight").isEmpty())
        // With no log left, the day's weight reads 0.
        assertEquals(0f, viewModel.dayWeight.value!!)
    }

    @Test
    fun aWeightLoggedWhileTheGoalSavesKeepsBoth() {
        val viewModel = weightViewModel()
        // The goal save and the weight save start back to back with no wait between them, so both
        // are in flight at once; neither result may be lost.
        viewModel.saveWeightGoal(65f)
        viewModel.saveWeight(70.5f)
        awaitMain { viewModel.stateLiveData.value?.historyWeight?.logs?.size == 1 && viewModel.saving.value == false }
        awaitMain { viewModel.stateLiveData.value?.historyWeight?.goal == 65f }
    }

    @Test
    fun goalsSetInTheSheetsAreWhereTheHistoriesReadThem() {
        // Saved by one instance and read by another, so the goal has to reach the second one
        // through the preference.
        waterViewModel().saveWaterGoal(2000f)
        awaitMain { preference.waterGoalCached == 2000f }
        val water = waterViewModel()
        water.requestWaterGoalTimeSeries()
        awaitMain { water.stateLiveData.value?.requestState == RequestState.SUCCESS }
        assertEquals(2000f, water.stateLiveData.value!!.historyWater!!.goal)

        val sheet = weightViewModel()
        // Likewise for weight: the goal saved here is read back by a separate view model through
        // getWeightGoal.
        sheet.saveWeightGoal(65f)
        awaitMain { sheet.stateLiveData.value?.historyWeight?.goal == 65f }
        val weight = weightViewModel()
        weight.getWeightGoal()
        awaitMain { weight.stateLiveData.value?.historyWeight?.goal == 65f }

        // Custom portions are kept in Room and listed after the built-in ones.
        val portions = WaterChoosePortionViewModel(repository, dispatchers)
        // runBlocking makes sure the custom portion is in Room before loadPortions reads the list.
        kotlinx.coroutines.runBlocking { portions.saveCustomPortion(330f, "Can") }
        portions.viewModelScope.launch(dispatchers.io) { portions.loadPortions() }
        // 3 = the two built-in portions plus the one just saved, which must come last.
        awaitMain { portions.portions.value!!.size == 3 }
        assertEquals(PortionType.CUSTOM, portions.portions.value!!.last().portionType)
    }
}
