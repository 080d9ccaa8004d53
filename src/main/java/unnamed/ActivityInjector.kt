package unnamed

/** What an activity's Hilt component does for ContextAvailableListener: set the activity's @Inject fields. */
interface ActivityInjector {
    fun inject(target: Any)
}
