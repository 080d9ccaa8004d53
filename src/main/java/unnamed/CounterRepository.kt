package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view model of ServiceFactory slot 27, built with the screen's saved state. Its readers
 * (MultiActionCallback's default survey step, SwitchFunction0 kind 10, ReminderComposeLambda's
 * last branch) keep their answers in state types that no file holds (SurveyState's TimeValue,
 * CountSelection), so no member is written for them.
 */
class CounterRepository(val savedStateHandle: SavedStateHandle) : ViewModel()
