/*
 * Abstract activity base built on CommonBaseActivity for one ViewBinding type; onCreate is final,
 * so subclasses cannot override the creation step.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseSplashActivity<T : ViewBinding> protected constructor() :
    CommonBaseActivity<T>(null!!) {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        throw NullPointerException()
    }
}
