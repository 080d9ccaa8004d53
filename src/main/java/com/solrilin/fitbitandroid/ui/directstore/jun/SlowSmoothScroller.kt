/*
 * Smooth scroller taking 2500 divided by screen dpi milliseconds per pixel, for example 6.25 ms at
 * 400 dpi.
 */
package com.solrilin.fitbitandroid.ui.directstore.jun

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(activity: DirectStoreJunV1Activity) : LinearSmoothScroller(activity) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 2500f / displayMetrics.densityDpi
    }
}
