package unnamed

/**
 * The click callback of the item bindings (what DataBinding generates as
 * `generated.callback.OnClickListener.Listener`): each binding builds `ClickDispatcher3(this, 2)`,
 * whose kind 2 calls [run], and [run] hands the click to the one callback that binding overrides.
 * The three names are the ones the bindings use; the others stay empty.
 */
interface BindingHandler : ClickAction {
    fun _internalCallbackOnClick() {}

    fun handleClick() {}

    fun onClick() {}

    override fun run() {
        _internalCallbackOnClick()
        handleClick()
        onClick()
    }
}
