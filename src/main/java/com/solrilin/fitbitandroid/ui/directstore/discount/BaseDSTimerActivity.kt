/*
 * Runs the countdown for a discount screen and tracks when each discount phase began. On create, a
 * positive remaining time from AppPreference is loaded into the subclass's TimerView, whose
 * listener ends the phase, clears the timer notification and goes back. onStart records a start
 * time for "dsday1" or "dsday2" the first time that phase is shown. stopStartDiscountRepeat moves
 * that start back by dsMaxTime. Subclasses only supply getTimerView.
 */
package com.solrilin.fitbitandroid.ui.directstore.discount

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.customViews.timerview.TimerView
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreManager
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseDSTimerActivity<T : ViewBinding>(clazz: Class<*>) : BaseDirectStore<T>(clazz) {
    @Inject
    lateinit var appPref: AppPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        // appPref is read only after super.onCreate, by which point ComponentActivity has already
        // run the context-available listener that injects it.
        super.onCreate(savedInstanceState)
        val timeLeft = appPref.remainingDsTimer
        // Zero or negative time leaves the TimerView unchanged.
        if (timeLeft > 0) {
            getTimerView().setTime(timeLeft)
        }
        // The phase is ended before going back; the notification update runs later in
        // lifecycleScope while the back press goes ahead at once.
        getTimerView().setTimerListener {
            stopStartDiscountRepeat()
            lifecycleScope.launch {
                directStoreManager.updateTimerNotification(false)
            }
            onBackPressedDispatcher.onBackPressed()
        }
    }

    // Records the first time each discount timer phase is shown.
    final override fun onStart() {
        super.onStart()
        // A start time of 0 marks a phase not yet shown, so later starts keep the first stamp.
        if (appPref.dsTimerType == "dsday1" && appPref.ds1StartTime == 0L) {
            appPref.ds1StartTime = System.currentTimeMillis()
        }
        if (appPref.dsTimerType == "dsday2" && appPref.ds2StartTime == 0L) {
            appPref.ds2StartTime = System.currentTimeMillis()
        }
    }

    abstract fun getTimerView(): TimerView

    /**
     * Built on first use, so the manager gets a fully created activity as its argument.
     */
    val directStoreManager by lazy { DirectStoreManager(this) }

    /**
     * Ends the current discount phase now, so BaseActivity stops re-offering the promotion until
     * the next phase starts.
     */
    fun stopStartDiscountRepeat() {
        // Example: dsMaxTime of 86,400,000 ms gives a start exactly one dsMaxTime before now.
        // Timer types other than the two listed leave both stamps untouched.
        val endedStart = System.currentTimeMillis() - appPref.dsMaxTime
        when (appPref.dsTimerType) {
            "dsday1" -> appPref.ds1StartTime = endedStart
            "dsday2" -> appPref.ds2StartTime = endedStart
        }
    }
}
