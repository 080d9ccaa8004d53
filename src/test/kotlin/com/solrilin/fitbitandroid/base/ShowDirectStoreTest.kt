/*
 * Tests how BaseActivity.showDirectStore and startDirectStoreActivity choose between the
 * lucky-user dialog and the direct store screens, without a generated Hilt graph. StoreTestApp
 * answers Hilt's application lookup with itself. StoreHostActivity answers the fragment lookup
 * with HostComponent, which serves as its own fragment component and injects the dialog's billing
 * manager and preferences from the activity's fields. `host` fills those fields before
 * controller.setup(), so they are in place before onCreate runs. The tests then drive the choice
 * through the stored lucky start time, the remote store config and the DS timer preferences.
 */
package com.solrilin.fitbitandroid.base

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentLuckyUserDialogBinding
import com.solrilin.fitbitandroid.ui.dialog.LuckyUserDialogFragment
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AdsManager
import unnamed.AdsSkuPayload
import unnamed.BillingManager
import unnamed.LuckyDSHelper
import unnamed.LuckyUserInjector
import unnamed.RemoteConfigDefaults

/** The application part of the Hilt graph that a Hilt fragment reads. */
class StoreTestApp : Application(), GeneratedComponentManager<Any>, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Hilt casts the application's component to the entry points it needs; returning this works
     * because this class itself implements FragmentGetContextFixEntryPoint.
     */
    override fun generatedComponent(): Any = this
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
}

/** A screen on BaseActivity whose fields are set by hand, in place of its activity component. */
class StoreHostActivity : BaseActivity<FragmentLuckyUserDialogBinding>(FragmentLuckyUserDialogBinding::class.java),
    GeneratedComponentManager<Any> {
    override fun setupView(savedInstanceState: Bundle?) {}

    // The lucky dialog's Hilt base takes its fields from this component, as from ActivityComponent.
    inner class HostComponent : GeneratedComponent, FragmentComponent, LuckyUserInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        /**
         * The builder ignores which fragment it is given and builds this same HostComponent, which
         * Hilt then casts to LuckyUserInjector to inject the dialog.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = this@HostComponent
        }

        /**
         * Reads the outer activity's fields at injection time, so those fields must be set before
         * the dialog attaches.
         */
        override fun injectLuckyUserDialogFragment(fragment: LuckyUserDialogFragment) {
            fragment.billingClientManager = billingClientManager
            fragment.appPref = appPreference
        }
    }

    /**
     * Created once with the activity, so generatedComponent returns the same instance on every
     * call.
     */
    private val component = HostComponent()

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StoreTestApp::class)
class ShowDirectStoreTest {
    /**
     * Builds the activity without creating it, sets by hand the fields Hilt would inject, then
     * runs setup. luckyStart seeds the stored lucky start time: the tests use 0 for a window not
     * yet started and 1 for a window already closed.
     */
    private fun host(luckyStart: Long): StoreHostActivity {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(StoreHostActivity::class.java)
        val activity = controller.get()
        activity.appPreference = AppPreference(app).apply { setDsLuckyStartTime(luckyStart) }
        activity.billingClientManager = BillingManager(app)
        activity.optimizedAdsManager = AdsManager(app, "")
        activity.luckyDSHelper = LuckyDSHelper(activity.optimizedAdsManager)
        controller.setup()
        return activity
    }

    @Test
    fun openLuckyWindowShowsTheLuckyDialog() {
        val activity = host(luckyStart = 0L)
        activity.showDirectStore(activity.supportFragmentManager, AdsSkuPayload.SETTING)
        // Idling lets the dialog's fragment transaction commit, so findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up under its class's simple name, the tag showDirectStore is
        // expected to use.
        val dialog = activity.supportFragmentManager.findFragmentByTag(LuckyUserDialogFragment::class.java.simpleName)
        assertNotNull(dialog as? LuckyUserDialogFragment)
        // Showing the dialog starts the offer's window.
        assert(activity.appPreference.dsLuckyStartTime > 0L)
    }

    @Test
    fun closedLuckyWindowOpensTheRemoteDirectStore() {
        val activity = host(luckyStart = 1L)
        activity.showDirectStore(activity.supportFragmentManager, AdsSkuPayload.SETTING)
        // No idle is needed here, because the shadow records the started activity at once.
        val started = shadowOf(activity).nextStartedActivity
        // The default store_configs names DirectStoreOct as the direct store.
        assertEquals(DirectStoreOctActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theRemoteStoreNameOrAValidDsTimerPicksTheStore() {
        // The second value of storeConfigs holds the config JSON; it is saved so that the finally
        // block restores it for later tests in the same JVM.
        val defaults = RemoteConfigDefaults.storeConfigs.second
        val activity = host(luckyStart = 1L)
        fun opened(name: String): String? {
            // Each call replaces the config with a single direct store of the given name, then
            // reads back the activity that startDirectStoreActivity started.
            RemoteConfigDefaults.storeConfigs.second = """[{"name":"$name","items":["weekly_trial2"],"type":"direct"}]"""
            activity.startDirectStoreActivity(AdsSkuPayload.SETTING)
            return shadowOf(activity).nextStartedActivity?.component?.className
        }
        try {
            assertEquals(DirectStoreSeptActivity::class.java.name, opened("DirectStoreSept1"))
            assertEquals(DirectStoreNewActivity::class.java.name, opened("DirectStoreNew"))
            assertEquals(DirectStoreOctActivity::class.java.name, opened("DirectStoreOct"))
            // A name that matches none of the known stores falls back to DirectStoreTwoActivity.
            assertEquals(DirectStoreTwoActivity::class.java.name, opened("AnyOtherStore"))
            // While the DS timer runs, the promotion comes first.
            with(activity.appPreference) {
                // A timer type, a one-minute maximum and a start of now put the DS timer inside
                // its running window, which overrides the store name.
                dsTimerType = "dsday1"
                dsMaxTime = 60_000L
                ds1StartTime = System.currentTimeMillis()
            }
            assertEquals(DSPromotionActivity::class.java.name, opened("DirectStoreNew"))
        } finally {
            RemoteConfigDefaults.storeConfigs.second = defaults
        }
    }
}
