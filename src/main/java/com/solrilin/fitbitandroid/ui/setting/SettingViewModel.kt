/*
 * Turns the billing client's purchase lists into one premium flag. It also maps Fitbit connect and
 * disconnect events and setting clicks to SettingCommand values for the fragment.
 */
package com.solrilin.fitbitandroid.ui.setting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.solvaza.library.objects.SingleLiveEvent
import unnamed.BaseAndroidViewModel
import unnamed.BillingManager
import unnamed.FitbitConnectEvent
import unnamed.FitbitDisconnectEvent
import unnamed.SettingClickEvent
import unnamed.SettingCommand

class SettingViewModel(
    application: Application,
    billingClientManager: BillingManager
) : BaseAndroidViewModel(application) {
    /** True once the billing client reports an in-app or subscription purchase. */
    val hasInAppPurchased: LiveData<Boolean> = MediatorLiveData(false).apply {
        val purchases = billingClientManager.purchasesLiveData
        val subsPurchases = billingClientManager.subsPurchasesLiveData
        // Ignores which source fired and rereads both lists, so a change in either one recomputes
        // the flag. A null or empty list counts as no purchase, and the flag stays false until a
        // source emits.
        val update = { _: Any? ->
            value = !purchases.value.isNullOrEmpty() || !subsPurchases.value.isNullOrEmpty()
        }
        addSource(purchases, update)
        addSource(subsPurchases, update)
    }

    /** One command per event, read once by the fragment. */
    val command = SingleLiveEvent<SettingCommand>()

    override fun onEvent(event: Any) {
        when (event) {
            // Any event that is not one of these three kinds sets no command.
            FitbitConnectEvent -> command.value = SettingCommand.SIGN_IN
            FitbitDisconnectEvent -> command.value = SettingCommand.DISCONNECT
            is SettingClickEvent -> command.value = SettingCommand.OPEN_PREMIUM
        }
    }
}
