package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view model of ServiceFactory slot 25, built with the screen's saved state. Its readers, the
 * time pickers of ReminderComposeLambda kind 5, DispatchingLambda kind 18 and SwitchFunction0
 * kind 9, keep the chosen time in state types that no file holds (TimeHolder, TimeSelection), so
 * no member is written for them.
 */
class TimeRepository(val savedStateHandle: SavedStateHandle) : ViewModel()
