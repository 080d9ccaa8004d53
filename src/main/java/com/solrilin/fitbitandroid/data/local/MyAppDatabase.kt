/*
 * A Room database type with an abstract accessor that returns a MyAppDao.
 */
package com.solrilin.fitbitandroid.data.local

import unnamed.MyAppDao
import androidx.room.RoomDatabase

abstract class MyAppDatabase : RoomDatabase(){

    abstract fun myAppDao() : MyAppDao
}
