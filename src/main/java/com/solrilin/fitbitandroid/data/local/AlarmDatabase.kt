/*
 * A Room database type with an abstract accessor that returns an AlarmDao.
 */
package com.solrilin.fitbitandroid.data.local

import unnamed.AlarmDao
import androidx.room.RoomDatabase

abstract class AlarmDatabase : RoomDatabase(){

    abstract fun alarmDao() : AlarmDao
}
