package unnamed

/** Where the dashboard request stands: not answered yet, or answered with the cards. */
enum class LoadState {
    REQUEST_INIT,
    SUCCESS
}
