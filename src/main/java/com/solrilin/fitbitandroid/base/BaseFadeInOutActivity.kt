/*
 * Splash-style activity that fades its root view in over 500 ms when created and fades it out over
 * 500 ms before finishing. The splash logic itself is left to observeSplashState, which setupView
 * calls.
 */
package com.solrilin.fitbitandroid.base

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View

import androidx.core.animation.addListener

import com.solrilin.fitbitandroid.databinding.ActivitySplashBinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseFadeInOutActivity<T : ViewBinding> : BaseActivity<T>(ActivitySplashBinding::class.java) {
    val layoutBindingClass: Class<*> = ActivitySplashBinding::class.java

    /** The splash's setup: it waits on the app's first-init result. */
    abstract fun observeSplashState(savedInstanceState: Bundle?)

    override fun setupView(savedInstanceState: Bundle?) {
        observeSplashState(savedInstanceState)
    }

    /**
     * super.finish runs only in the animation's end callback, so the activity stays on screen
     * until the fade-out ends.
     */
    final override fun finish() {
        val fadeOut = ObjectAnimator.ofFloat(viewbinding.root, View.ALPHA, 1f, 0f)
        fadeOut.duration = 500
        fadeOut.addListener(
            onEnd = {
                super.finish()
            },
        )
        fadeOut.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the binding class's static inflate(LayoutInflater) by reflection. A non-null
        // result replaces viewbinding and the content view before the alpha goes from 0 to 1.
        @Suppress("UNCHECKED_CAST")
        val inflated = layoutBindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T?
        if (inflated != null) {
            viewbinding = inflated
            setContentView(inflated.root)
        }
        val fadeIn = ObjectAnimator.ofFloat(viewbinding.root, View.ALPHA, 0f, 1f)
        fadeIn.duration = 500
        fadeIn.start()
    }
}
