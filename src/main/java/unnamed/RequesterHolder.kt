package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solrilin.fitbitandroid.ui.history.step.HistoryStepModel

/**
 * The step history screen's events. Each holder creates its own [historyEvent] once, at
 * construction.
 */
class RequesterHolder : ViewModel() {
    val historyEvent = MutableLiveData<HistoryStepModel>()

    fun setStepHistoryEventListener(event: HistoryStepModel) {
        historyEvent.value = event
    }
}
