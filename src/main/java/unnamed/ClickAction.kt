package unnamed

/** What `ClickDispatcher3` kind 2 runs on a click; the item bindings implement it through [BindingHandler]. */
interface ClickAction {
    fun run()
}
