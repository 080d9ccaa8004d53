package com.solrilin.fitbitandroid.base

import androidx.viewbinding.ViewBinding

/**
 * Adds nothing to BaseActivity and only passes the binding class through.
 */
abstract class BaseManageSubscriptionActivity<T : ViewBinding>(clazz: Class<*>) :
    BaseActivity<T>(clazz)
