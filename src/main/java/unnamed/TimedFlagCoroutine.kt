package unnamed

class TimedFlagCoroutine(
    val transferrableItems: StateHolder,
    val showNoItem: StateHolder,
    val showContactPayId: StateHolder
) : suspend (LaunchScope) -> Unit {

    // While the list stays empty, raise the first flag after 3 s and the second 7 s later.
    override suspend fun invoke(scope: LaunchScope) {
        // Emptiness is checked only once, so items arriving during the delays stop neither flag.
        if ((transferrableItems.value as List<*>).isNotEmpty()) return

        Indexer.delay(3000L)
        showNoItem.value = true

        Indexer.delay(7000L)
        showContactPayId.value = true
    }
}
