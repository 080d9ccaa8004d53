package unnamed

/**
 * The dismiss callback of an app-open ad shown by the application (kind 16: the resume ad).
 * Nothing follows the dismiss: the resumed screen stays where it was.
 */
class OpenAdCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
