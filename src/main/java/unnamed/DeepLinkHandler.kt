package unnamed

/**
 * The deep-link source handed to MainViewModel with its dispatchers; the view model only keeps
 * it, next to the app links it holds (Facebook's AppLinkData).
 */
class DeepLinkHandler
