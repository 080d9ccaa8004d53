/*
 * Keeps a launch counter in preferences that only counts once startCountAtLaunch has set it to 1.
 * showAtLaunch turns true from 2 upward, for example after one countAtLaunch, unless billing is
 * still loading.
 */
package com.solrilin.fitbitandroid.ui.directstore

import androidx.annotation.Keep
import com.solrilin.fitbitandroid.data.AppPreference
import javax.inject.Inject
import unnamed.BillingManager

@Keep
class DirectStoreAtLaunchManager @Inject constructor(
    private val appPreference: AppPreference,
    private val billingClientManager: BillingManager,
) {
    fun countAtLaunch() {
        val oldNumber = appPreference.numberAtLaunch
        // Values below 1 stay untouched, so counting is off until it is started.
        if (oldNumber >= 1) {
            appPreference.numberAtLaunch = oldNumber + 1
        }
    }

    fun showAtLaunch(): Boolean {
        val currentNumber = appPreference.numberAtLaunch
        return currentNumber >= 2 && !billingClientManager.isLoading
    }

    fun startCountAtLaunch() {
        appPreference.numberAtLaunch = 1
    }
}
