/*
 * Tests the settings rows and view model with a bare AppCompat activity instead of the app's own
 * Application. The adapter's rows are laid out and one is clicked. The support mail intent is
 * unpacked down to its footer. The view model is checked for turning events into commands and a
 * subscription purchase into a premium flag.
 */
package com.solrilin.fitbitandroid.ui.setting

import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.solrilin.fitbitandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BillingManager
import unnamed.FitbitConnectEvent
import unnamed.FitbitDisconnectEvent
import unnamed.SettingAdapter
import unnamed.SettingClickEvent
import unnamed.SettingCommand
import unnamed.SettingItem
import unnamed.SettingRowActions

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingTest {
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme goes on before setup so onCreate already has it.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun listShowsItsRowsAndTheLanguageRowOpensTheLanguageScreenFromSetting() {
        val activity = activity()
        val adapter = SettingAdapter { SettingRowActions.run(activity, it) }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // A 20000 px tall exact size makes the RecyclerView bind every row at once, so childCount
        // equals the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)

        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtSettingName)!!.text.toString() }
        // The rows follow SettingItem's declaration order, each showing its title string.
        assertEquals(SettingItem.entries.map { activity.getString(it.title) }, names)
        assertTrue(names.containsAll(listOf("Change language", "Email support", "Rate us", "Share app", "Privacy policy")))

        // Valid only because all rows are laid out from the top with no scroll, so the item index
        // is also the child index.
        list.getChildAt(adapter.items.indexOf(SettingItem.LANGUAGE)).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity", started.component?.className)
        assertEquals("SETTING", started.getStringExtra("EXTRA_OPEN_FROM"))
    }

    @Test
    fun supportMailIsAMailtoWhoseBodyEndsWithTheDeviceFooter() {
        val activity = activity()
        // Seeds a known ANDROID_ID; the footer must show it upper-cased as AB12CD.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "ab12cd")
        SettingRowActions.sendSupportMail(activity)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.data.toString())
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the footer's end is fixed: version, package, Android release, device id and code,
        // each on its own line.
        assertTrue(body, body.endsWith("Version: $versionName\nPackage: ${activity.packageName}\nAndroid: ${android.os.Build.VERSION.RELEASE}\nDevice: AB12CD\nCode: YOUR_APP_CODE"))
    }

    @Test
    fun accountAndPremiumEventsBecomeCommandsAndAPurchaseLightsThePremiumState() {
        val app = RuntimeEnvironment.getApplication()
        val billing = BillingManager(app)
        val viewModel = SettingViewModel(app, billing)
        // Holds every command emission in order, so the assert also proves nothing extra was sent.
        val commands = ArrayList<SettingCommand?>()
        viewModel.command.observeForever { commands.add(it) }
        viewModel.onEvent(FitbitConnectEvent)
        viewModel.onEvent(FitbitDisconnectEvent)
        viewModel.dispatch(SettingClickEvent.INSTANCE)
        // Connect maps to SIGN_IN, disconnect to DISCONNECT and the click to OPEN_PREMIUM.
        assertEquals(listOf(SettingCommand.SIGN_IN, SettingCommand.DISCONNECT, SettingCommand.OPEN_PREMIUM), commands)

        val premium = ArrayList<Boolean>()
        viewModel.hasInAppPurchased.observeForever { premium.add(it) }
        // One subscription purchase is enough to turn the premium flag on.
        billing.subsPurchasesLiveData.value = listOf(Purchase("{\"productId\":\"sub\",\"purchaseState\":1}", ""))
        assertEquals(true, premium.last())
    }
}
