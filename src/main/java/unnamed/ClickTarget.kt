package unnamed

/** What `ClickDispatcher3` kind 0 calls on a click. */
interface ClickTarget {
    fun handleClick()
}
