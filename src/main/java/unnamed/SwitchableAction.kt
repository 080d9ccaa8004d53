package unnamed

internal class SwitchableAction(
    private val host: PredicateHolder,
    private val flag: Int,
) : () -> Any {
    // Flag 0 dismisses the sheet; any other flag reports whether the host is not ready.
    override fun invoke(): Any = when (flag) {
        0 -> {
            // With no callback nothing is sent, but Unit is still returned.
            host.callback?.send(SheetEvent.DISMISS)
            Unit
        }
        else -> !host.isReady()
    }
}
