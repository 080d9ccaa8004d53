/*
 * State holder carrying dispatchers, a health data repository, an optional pending job and an
 * observable UI state.
 */
package unnamed

class UserSessionViewModel(
    val appDispatchers: AppDispatchers,
    val userRepository: HealthDataRepository
) : StateHolder3() {
    var pendingJob: CoroutineJob? = null
    val uiState = ObservableValue()
}
