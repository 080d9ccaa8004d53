package com.solrilin.fitbitandroid.data.local

import unnamed.MyAppDao
import unnamed.jf6

abstract class MyAppDatabase : jf6(){

    abstract fun myAppDao() : MyAppDao
}
