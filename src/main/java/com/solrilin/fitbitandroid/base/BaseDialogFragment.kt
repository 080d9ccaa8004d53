package com.solrilin.fitbitandroid.base

import co.solvaza.library.views.base.CommonBaseDialogFragment

import unnamed.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding>(bindingClass: Class<*>) :
    CommonBaseDialogFragment<T>(bindingClass) {

    /**
     * This is fixed to false for every dialog built on this base.
     */
    final override fun d(): Boolean = false
}
