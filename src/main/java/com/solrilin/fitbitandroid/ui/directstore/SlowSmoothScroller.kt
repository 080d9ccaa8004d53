/*
 * Makes smooth scrolling take a fixed time per pixel based on screen density.
 */
package com.solrilin.fitbitandroid.ui.directstore

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: DirectStoreTwoActivity) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 420 dpi this is about 5.95 ms per pixel, so 1000 px takes about 6 s.
        return 2500f / displayMetrics.densityDpi
    }
}
