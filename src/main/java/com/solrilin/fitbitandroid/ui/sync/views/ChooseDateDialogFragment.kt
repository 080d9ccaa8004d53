package com.solrilin.fitbitandroid.ui.sync.views

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogChooseDateBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.DatePickerListener

/**
 * Bottom sheet for choosing a start and end date. Both default to the moment the view is created,
 * so confirming without picking returns the same date twice.
 */
class ChooseDateDialogFragment : BottomSheetDialogFragment() {

    lateinit var chooseDateBinding: DialogChooseDateBinding
    lateinit var startDate: Date
    lateinit var endDate: Date
    var callback: ((Date, Date) -> Unit)? = null

    // True while the start date is being picked, false for the end date
    var firstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ChooseTypeHistoryBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        chooseDateBinding = DialogChooseDateBinding.inflate(inflater)
        chooseDateBinding.lifecycleOwner = viewLifecycleOwner
        return chooseDateBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar: Calendar = Calendar.getInstance()
        // startDate and endDate both keep the current time of day, not midnight.
        startDate = calendar.time
        endDate = calendar.time

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateStr = dateFormat.format(startDate)
        chooseDateBinding.startDateText.text = dateStr
        chooseDateBinding.endDateText.text = dateStr
        // Null when the fragment has no activity; the date fields then ignore clicks.
        val datePicker = activity?.let {
            DatePickerDialog(
                it,
                DatePickerListener(this),
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
        }
        chooseDateBinding.startDateText.setOnClickListener {
            // show() returns before a date is picked, so setting the flag afterwards still comes
            // before the selection.
            datePicker?.show()
            firstShow = true
        }
        chooseDateBinding.endDateText.setOnClickListener {
            datePicker?.show()
            firstShow = false
        }

        // The sheet is dismissed even when no callback is set.
        chooseDateBinding.okText.setOnClickListener {
            callback?.invoke(startDate, endDate)
            dismiss()
        }
    }
}
