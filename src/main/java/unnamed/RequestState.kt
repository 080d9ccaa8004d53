package unnamed

/** Where a screen's load stands. */
enum class RequestState {
    LOADING,
    SUCCESS,
    ERROR
}
