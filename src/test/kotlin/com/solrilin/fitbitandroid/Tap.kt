package com.solrilin.fitbitandroid

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * A finger's tap at the middle of [view], through its window's root as a touch goes (so it reaches
 * whatever listens where the view stands), then frames drawn while the main looper runs: a
 * RippleView answers once its ripple has been drawn.
 */
fun tapMiddle(view: View) {
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
    repeat(60) {
        root.draw(canvas)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}
