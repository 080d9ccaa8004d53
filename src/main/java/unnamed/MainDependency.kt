package unnamed

/**
 * A field MainActivity declares (mainDependency) and never reads; no file says more of it.
 */
class MainDependency
