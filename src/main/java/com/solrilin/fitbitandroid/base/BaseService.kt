package com.solrilin.fitbitandroid.base

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Base service that refuses binding: the final onBind always returns null.
 */
open class BaseService : Service() {
    final override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
