package unnamed

import android.text.Layout

object TextAlignments {
    // The hidden ALIGN_LEFT and ALIGN_RIGHT constants are found by name, falling back to ALIGN_NORMAL
    val leftAlignment = Layout.Alignment.values().fold(Layout.Alignment.ALIGN_NORMAL) { leftAlignment, alignment ->
        if (alignment.name == "ALIGN_LEFT") alignment else leftAlignment
    }

    /**
     * This is the same lookup for ALIGN_RIGHT: fold keeps the last matching name, or ALIGN_NORMAL
     * if none matches.
     */
    val rightAlignment = Layout.Alignment.values().fold(Layout.Alignment.ALIGN_NORMAL) { rightAlignment, alignment ->
        if (alignment.name == "ALIGN_RIGHT") alignment else rightAlignment
    }
}
