package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view model of ServiceFactory slot 4, built with the screen's saved state: a count that its
 * callbacks raise (RunnableDispatcher kind 21) and reset (CaseLambda kind 16). Its other readers
 * (MultiActionCallback's survey step, SwitchFunction0 kind 4) use state types that no file holds.
 */
class CounterHolder(val savedStateHandle: SavedStateHandle) : ViewModel() {
    var count = 0

    fun update(value: Int) {
        count = value
    }
}
