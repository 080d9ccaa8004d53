package unnamed

/** The onboarding store's injected ad manager: the app-wide AdsManager. */
typealias AdsTracker = AdsManager
