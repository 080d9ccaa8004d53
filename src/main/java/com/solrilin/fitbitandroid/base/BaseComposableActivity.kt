/*
 * Hilt-injected base activity that opens a purchase store always in custom mode, whatever action
 * it is given. It follows the same order as BaseActivity.startDirectStoreActivity: a valid
 * promotion timer opens DSPromotionActivity and returns, and otherwise the remote config's store
 * name picks the activity. Only three names are handled here, so a DirectStoreOct config opens
 * DirectStoreTwoActivity.
 */
package com.solrilin.fitbitandroid.base

import android.content.Intent

import co.solvaza.library.objects.StoreConfigItem

import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.AdsSkuPayload
import unnamed.LuckyDSHelper
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle
import unnamed.OnboardAction
import unnamed.RemoteConfigDefaults
import unnamed.createDirectStoreIntent
import unnamed.logException
import unnamed.nonNullString

@AndroidEntryPoint
open class BaseComposableActivity : Hilt_BaseComposableActivity() {

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var luckyDSHelper: LuckyDSHelper

    fun startDirectStoreFromCustomMode(action: AdsSkuPayload) {
        // The store is always opened as custom mode, whatever action is passed in
        val fromAction = AdsSkuPayload.CUSTOM_MODE
        val oldDsConfig = StoreConfigItem.getDirectStoreConfig(RemoteConfigDefaults.storeConfigs.second as String)
        val directStoreName = nonNullString(oldDsConfig?.name)

        if (appPreference.dsTimerType.isNotEmpty() && appPreference.isValidTime()) {
            try {
                val intent = Intent(this, DSPromotionActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // Unlike BaseActivity, the launch flag is always false and the store name is
                // passed instead of the action's name.
                DirectStoreBundle.putDirectStoreExtras(intent, false, directStoreName)
                startActivity(intent)
            } catch (e: Exception) {
                logException(e)
            }
            return
        }

        // Example: a config named DirectStoreSept1 gives FINISH with 1, while DirectStoreNew or
        // any other name gives GO_TO_MAIN with -1.
        val intent = when {
            directStoreName == "DirectStoreSept1" -> {
                createDirectStoreIntent(
                    fromAction,
                    OnboardAction.FINISH,
                    this,
                    DirectStoreSeptActivity::class.java,
                    1
                )
            }

            directStoreName == "DirectStoreNew" -> {
                createDirectStoreIntent(
                    fromAction,
                    OnboardAction.GO_TO_MAIN,
                    this,
                    DirectStoreNewActivity::class.java,
                    -1
                )
            }

            else -> {
                createDirectStoreIntent(
                    fromAction,
                    OnboardAction.GO_TO_MAIN,
                    this,
                    DirectStoreTwoActivity::class.java,
                    -1
                )
            }
        }
        startActivity(intent)
    }
}
