/*
 * Exercises the alarm DAO against an in-memory Room database: inserting a request code that is
 * already stored replaces that row, and the next-alarm query returns the row with the earliest
 * time.
 */
package com.solrilin.fitbitandroid.data.local

import androidx.room.Room
import com.solrilin.fitbitandroid.data.local.entities.ScheduledAlarm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlarmDatabaseTest {
    @Test
    fun scheduledAlarmsKeepOneRowPerRequestCodeAndTheEarliestComesNext() = runBlocking {
        // allowMainThreadQueries is needed because runBlocking runs the DAO calls on the test
        // thread.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlarmDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = database.alarmDao()
        dao.insertScheduledAlarm(ScheduledAlarm(7, 3_000L, null, "interval"))
        dao.insertScheduledAlarm(ScheduledAlarm(8, 2_000L, 1, "custom"))
        // the same request code replaces the stored alarm
        dao.insertScheduledAlarm(ScheduledAlarm(7, 1_000L, null, "interval"))

        assertEquals(2, dao.getAllScheduledAlarms().size)
        // After the replacement, code 7 holds 1 000 against code 8's 2 000, so 7 comes next.
        // Deleting it leaves 8, and deleting all rows leaves null.
        assertEquals(7, dao.getNextScheduledAlarm()!!.requestCode)
        dao.deleteScheduledAlarm(7)
        assertEquals(8, dao.getNextScheduledAlarm()!!.requestCode)
        dao.deleteAllScheduledAlarms()
        assertNull(dao.getNextScheduledAlarm())
        database.close()
    }
}
