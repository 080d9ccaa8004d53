package unnamed

/** Cancelling the exit dialog (kind 11): the user stays on the main screen. */
class ExitCancelAction(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
