package unnamed

import android.text.InputFilter
import android.text.Spanned

/** The daily step goal field takes digits only, at most [MAX_DIGITS] of them. */
class StepGoalInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // Returning null keeps the edit; "" drops it.
        return if (result.length <= MAX_DIGITS && result.all { it.isDigit() }) null else ""
    }

    companion object {
        const val MAX_DIGITS = 6
    }
}
