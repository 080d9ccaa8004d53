package com.solrilin.fitbitandroid.ui.directstore

import android.os.Looper
import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.StoreConfigItem
import com.android.billingclient.api.ProductDetails
import com.solrilin.fitbitandroid.MyApplication
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.ui.directstore.jun.DirectStoreJunV1Activity
import com.solrilin.fitbitandroid.ui.directstore.jun.DirectStoreJunV2Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RemoteConfigDefaults

/** The legacy stores: each one, started as Android would, lists the products of the direct-store config. */
@RunWith(RobolectricTestRunner::class)
class LegacyStoreTest {
    /** Play's answer for a one-time product, as the billing library reads it. */
    private fun product(id: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"${'$'}9.99"}}"""
        )

    @Test
    fun eachLegacyStoreListsItsProducts() {
        val offered = StoreConfigItem.getDirectStoreConfig(RemoteConfigDefaults.storeConfigs.second as String)!!.items
        // The app's start posts an empty product list when it sets the SKU list; Play answers after it.
        shadowOf(Looper.getMainLooper()).idle()
        (RuntimeEnvironment.getApplication() as MyApplication).getBillingManager()
            .skuDetailsLiveData.value = offered.map { AugmentedSkuDetails(product(it), null) }
        listOf(DirectStoreActivity::class.java, DirectStoreJunV1Activity::class.java, DirectStoreJunV2Activity::class.java)
            .forEach { screen ->
                // Started, not resumed: the jun stores' carousels scroll on their own from onResume.
                val activity: BaseDirectStore<*> = Robolectric.buildActivity(screen).create().start().get()
                assertEquals(screen.simpleName, offered, activity.createAdapter()!!.items.map { it.sku.skuDetails.productId })
            }
    }
}
