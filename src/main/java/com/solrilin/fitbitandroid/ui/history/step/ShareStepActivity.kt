package com.solrilin.fitbitandroid.ui.history.step

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityShareStepBinding
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepDailyViewModel
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.StepGoalShareViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Today's steps, read as the step tab reads them, against the step goal kept on the phone; the
 * share button sends them as text through the system's share sheet.
 */
@AndroidEntryPoint
class ShareStepActivity : Hilt_ShareStepActivity<ActivityShareStepBinding>() {
    private val stepViewModel: HistoryStepDailyViewModel by viewModels()
    private val goalViewModel: StepGoalShareViewModel by viewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        goalViewModel.stepGoal.value = appPreference.stepGoalCached
        stepViewModel.stepState.observe(this) { state ->
            state.historyDailyStep?.step?.let {
                binding.stepsText.text = getString(R.string.msg_share_steps, it.stepCount, goalViewModel.stepGoal.value)
            }
        }
        binding.shareButton.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, binding.stepsText.text.toString())
            startActivity(Intent.createChooser(send, null))
        }
        stepViewModel.requestStepTimeSeries()
    }
}
