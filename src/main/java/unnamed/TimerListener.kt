package unnamed

import com.solrilin.fitbitandroid.customViews.timerview.TimeTappedType

/** Hears a TimerView: the end of its countdown, and taps on its digits. */
fun interface TimerListener {
    fun onTimerFinished()

    fun onDigitTapped(type: TimeTappedType) {}
}
