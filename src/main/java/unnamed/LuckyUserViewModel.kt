package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/** The lucky-DS offer's countdown, shown by the lucky-user dialog as "mm : ss". */
class LuckyUserViewModel : ViewModel() {

    /** The running countdown; a new one cancels it first. */
    var countdownJob: Job? = null

    /** The remaining time as "mm : ss"; null once the time has run out. */
    val countdownData = MutableLiveData<String?>()

    val countdownLiveData: LiveData<String?>
        get() = countdownData

    /**
     * Counts [durationMillis] down once per second (CountdownTimerCoroutine's body): the first text
     * appears after a full second; "00 : 00" is replaced by null at once.
     */
    suspend fun countdown(durationMillis: Long) {
        var remaining = durationMillis
        val step = 1000L
        if (remaining <= 0L) {
            countdownData.value = null
            return
        }
        while (true) {
            delay(step)
            remaining -= step
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remaining) % 60
            countdownData.value = String.format("%02d : %02d", minutes, seconds)
            if (remaining <= 0L) {
                countdownData.value = null
                return
            }
        }
    }
}
