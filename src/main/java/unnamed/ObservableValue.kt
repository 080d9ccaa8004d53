package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The untyped live value the view models and item models hold (`ObservableValue()`,
 * `ObservableValue(initial)`); the bindings observe it as LiveData.
 */
typealias ObservableValue = MutableLiveData<Any?>
