/*
 * Bottom sheet for choosing between daily and weekly history. The current choice arrives as a
 * serializable argument under "EXTRA_HISTORY_TYPE" and is read in onCreate; without it the choice
 * is DAILY. onViewCreated highlights the row for that choice. Tapping a row reports the new type
 * through historyListener and dismisses the sheet, while historyType itself stays unchanged.
 */
package com.solrilin.fitbitandroid.ui.history.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogChooseTypeTimeHistoryBinding
import unnamed.HistoryType
import unnamed.getColorCompat

class ChooseTypeTimeHistoryBottomSheet: BottomSheetDialogFragment() {
    var binding: DialogChooseTypeTimeHistoryBinding? = null
    var historyType : HistoryType = HistoryType.DAILY
    /**
     * Set by the opener; when it is null, a tap only dismisses the sheet.
     */
    var historyListener: ((HistoryType) -> Unit)? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.ChooseTypeHistoryBottomSheetDialog)
        // Arguments are read here instead of through a setter because the framework keeps a
        // fragment's arguments when it is recreated.
        val args = arguments
        historyType =
            if (args != null && args.containsKey("EXTRA_HISTORY_TYPE"))
                args.getSerializable("EXTRA_HISTORY_TYPE") as HistoryType
            else HistoryType.DAILY
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, viewStated: Bundle?): View? {
        binding = DialogChooseTypeTimeHistoryBinding.inflate(inflater, group, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, viewStated: Bundle?) {
        super.onViewCreated(view, viewStated)
        binding?.let {
            // Each row reports a fixed type, whatever is currently highlighted.
            it.dailyLayout.setOnClickListener {
                historyListener?.invoke(HistoryType.DAILY)
                dismiss()
            }
            it.weeklyLayout.setOnClickListener {
                historyListener?.invoke(HistoryType.WEEKLY)
                dismiss()
            }
        }
        // Runs once per view creation, so the highlight shows the type that was passed in, not a
        // type tapped later.
        when (historyType) {
            HistoryType.DAILY -> {
                binding?.let {
                    // The selected row gets color_5282f4 and a visible icon, while the other row
                    // gets c_656f8f. INVISIBLE rather than GONE keeps the hidden icon's space, so
                    // the rows do not shift.
                    it.dailyText.setTextColor(it.dailyText.context.getColorCompat(R.color.color_5282f4))
                    it.dailyIcon.visibility = View.VISIBLE
                    it.weeklyText.setTextColor(it.weeklyText.context.getColorCompat(R.color.c_656f8f))
                    it.weeklyIcon.visibility = View.INVISIBLE
                }
            }
            HistoryType.WEEKLY -> {
                binding?.let {
                    it.weeklyText.setTextColor(it.weeklyText.context.getColorCompat(R.color.color_5282f4))
                    it.weeklyIcon.visibility = View.VISIBLE
                    it.dailyText.setTextColor(it.dailyText.context.getColorCompat(R.color.c_656f8f))
                    it.dailyIcon.visibility = View.INVISIBLE
                }
            }
        }
    }
}
