/*
 * Fixes the smooth-scroll speed at 2500 divided by the screen density per pixel, for the
 * activity's auto-scrolling card strip.
 */
package com.solrilin.fitbitandroid.ui.directstore.jun

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class DirectStoreSmoothScroller(
    activity: DirectStoreJunV2Activity,
) : LinearSmoothScroller(activity) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 2500f / displayMetrics.densityDpi
    }
}
