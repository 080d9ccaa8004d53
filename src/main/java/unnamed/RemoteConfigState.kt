package unnamed

import androidx.lifecycle.MutableLiveData
import co.solvaza.library.objects.RemoteConfigStatus

/**
 * How the remote config fetch went: START until the first fetch begins, then LOADING, and
 * LOAD_SUCCESS or LOAD_FAIL when it ends. The splash and billing readiness checks read it.
 */
object RemoteConfigState {
    val status = MutableLiveData(RemoteConfigStatus.START)

    /** The outcome of the signing check in the reloaded config. */
    val remoteConfigState = MutableLiveData<ConfigState>()
}
