package com.solrilin.fitbitandroid.customViews.timerview

/** Which digit of a [TimerView] was tapped. */
enum class TimeTappedType {
    MINUTE_TENS,
    MINUTE_UNITS,
    SECOND_TENS,
    SECOND_UNITS
}
