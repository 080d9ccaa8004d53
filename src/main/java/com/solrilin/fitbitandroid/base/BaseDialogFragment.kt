/*
 * Base for view-binding dialog fragments that fixes translucent to false for every subclass.
 */
package com.solrilin.fitbitandroid.base

import co.solvaza.library.views.base.CommonBaseDialogFragment

import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding>(bindingClass: Class<*>) :
    CommonBaseDialogFragment<T>(bindingClass) {

    final override val translucent: Boolean = false
}
