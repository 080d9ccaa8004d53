package unnamed

import android.widget.DatePicker
import com.solrilin.fitbitandroid.ui.profile.UpdateProfileDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The birthday picker's listener of the profile dialog: the picked day becomes the birthday of
 * the dialog's profile, as "yyyy-MM-dd".
 */
class BirthDayChangedListener(val dialog: UpdateProfileDialogFragment) : DatePicker.OnDateChangedListener {

    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        dialog.profile = dialog.profile?.copy(birthDay = format().format(calendar.time))
    }

    companion object {
        private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /** The birthday as a date; null when it is not a "yyyy-MM-dd" day (the profile may hold an age). */
        fun parse(birthDay: String): Date? = try {
            format().parse(birthDay)
        } catch (e: Exception) {
            null
        }
    }
}
