package unnamed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.MyAppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** J12: the survey's answers give the recommended goal, and setting it stores the water goal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaterSurveyGoalTest {

    private fun survey(): Pair<PermissionManager, AppPreference> {
        val application = RuntimeEnvironment.getApplication()
        val preference = AppPreference(application)
        val database = Room.inMemoryDatabaseBuilder(application, MyAppDatabase::class.java).allowMainThreadQueries().build()
        // Setting the goal makes no request, so the proxy points nowhere.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(ApiClient::class.java)
        val repository = HealthDataRepository(api, ApiHelper(preference), emptyList(), database.myAppDao(), preference)
        return PermissionManager(application, repository, SavedStateHandle()) to preference
    }

    @Test
    fun differentAnswersRecommendDifferentGoalsAndSettingOneStoresIt() {
        val (light, preference) = survey()
        // 55 kg, sitting, little sweat, slow thirst, no coffee
        light.answer(0, 55); light.answer(1); light.answer(3); light.answer(6); light.answer(8)
        val lightGoal = light.analyse()

        val (active, _) = survey()
        // 90 kg, active, sweats a lot, quick thirst, coffee
        active.answer(0, 90); active.answer(2); active.answer(4); active.answer(5); active.answer(7)
        val activeGoal = active.analyse()

        assertEquals(1800f, lightGoal)
        assertEquals(4450f, activeGoal)
        assertNotEquals(lightGoal, activeGoal)

        var saved = false
        active.setGoal { saved = true }
        // The save runs on IO and reports on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (!saved && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(saved)
        assertEquals(4450f, preference.waterGoalCached)
    }
}
