package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The main screen's shared view model: its tabs (activityViewModels) post what the user picked on
 * [userState], and MainActivity observes it and opens the screen.
 */
class EventChannel : ViewModel() {
    val userState = MutableLiveData<HomeAction>()

    fun send(action: HomeAction) {
        userState.value = action
    }

    /** A result handed back to the hosting activity (the second onboarding closes on it). */
    val resultEvent = co.solvaza.library.objects.SingleLiveEvent<Any>()
}
