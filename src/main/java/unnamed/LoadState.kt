package unnamed

/**
 * State of a screen's last request.
 */
enum class LoadState {
    LOADING,
    SUCCESS,
    ERROR
}
