package com.solrilin.fitbitandroid.data.local

import unnamed.AlarmDao
import unnamed.jf6

abstract class AlarmDatabase : jf6(){

    /**
     * Abstract, so a concrete subclass must supply the DAO instance.
     */
    abstract fun alarmDao() : AlarmDao
}
