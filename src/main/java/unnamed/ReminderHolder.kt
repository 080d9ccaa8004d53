package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view model of ServiceFactory slot 3, built with the screen's saved state. Nothing in the
 * first commit reads a member of it beyond the slot's constructor.
 */
class ReminderHolder(val savedStateHandle: SavedStateHandle) : ViewModel()
