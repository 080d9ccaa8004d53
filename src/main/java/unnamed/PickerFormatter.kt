package unnamed

import android.widget.NumberPicker
import java.util.Locale

/** The sleep goal pickers' labels: kind 0 minutes as two digits ("05"), other kinds the plain number. */
class PickerFormatter(private val kind: Int) : NumberPicker.Formatter {
    override fun format(value: Int): String =
        if (kind == 0) String.format(Locale.US, "%02d", value) else value.toString()
}
