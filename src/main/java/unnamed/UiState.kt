package unnamed

/**
 * The profile screen's state: the profile shown and the state of the request that produced it.
 */
data class UiState(
    val userProfile: UserProfile,
    val state: LoadState
)
