package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.solrilin.fitbitandroid.ui.sync.views.ChooseDateDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date picker of [ChooseDateDialogFragment]: the picked day becomes the start date while
 * firstShow is true, else the end date, keeping the time of day, and its field shows it.
 */
class DatePickerListener(val fragment: ChooseDateDialogFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val picked = Calendar.getInstance().apply {
            time = if (fragment.firstShow) fragment.startDate else fragment.endDate
            set(year, month, dayOfMonth)
        }.time
        val text = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked)
        if (fragment.firstShow) {
            fragment.startDate = picked
            fragment.chooseDateBinding.startDateText.text = text
        } else {
            fragment.endDate = picked
            fragment.chooseDateBinding.endDateText.text = text
        }
    }
}
