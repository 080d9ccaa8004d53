package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

class UserSessionViewModel(
    val appDispatchers: AppDispatchers,
    val userRepository: HealthDataRepository
) : ViewModel() {
    /**
     * Null until a job is stored here; this class only declares it.
     */
    var pendingJob: Job? = null
    val uiState = ObservableValue()
}
