/*
 * Builds and holds the app-wide dependency graph: each field wraps a DependencyProvider that gets
 * this component and an index choosing what to build. DoubleCheck makes that provider build its
 * object once and return the same instance afterwards. The two create methods pull cached
 * instances from these providers and wrap them in a new repository on every call, so the
 * repositories differ while the databases, preference and network objects behind them are shared.
 * retainedComponentBuilder gives each retained activity component this component as its parent.
 */
package unnamed

import com.solrilin.fitbitandroid.AppComponentBase
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.AlarmDatabase
import com.solrilin.fitbitandroid.data.local.MyAppDatabase
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import android.content.Context
import androidx.work.WorkManager
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider as InstanceProvider
import dagger.internal.SingleCheck

/** The application context the component was built with (Hilt's module keeps it private). */
val ApplicationContextModule.applicationContext: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * Keeps one provider per dependency. The int given to each DependencyProvider selects what it
 * builds. Indices 0 and 3 use a SingleCheck; all the others go through DoubleCheck.provider.
 */
@Suppress("UNCHECKED_CAST")
class AppComponent(
    @JvmField val contextModule: ApplicationContextModule,
) : AppComponentBase() {
    val self: AppComponent = this
    // The unchecked cast only changes the static type, so a provider index that builds the wrong
    // class goes unnoticed here and fails later with a ClassCastException at the cast on get() in
    // the create methods.
    @JvmField val alarmDatabaseProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 1)) as InstanceProvider<AlarmDatabase>
    @JvmField val appPreferenceProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 2)) as InstanceProvider<AppPreference>
    // SingleCheck caches the first result like DoubleCheck but takes no lock, so concurrent first
    // calls may build the factory more than once; the field stays typed as Any.
    @JvmField val deleteScheduledAlarmWorkerFactory: InstanceProvider<Any> = SingleCheck.provider<Any>(DependencyProvider(this, 0))
    @JvmField val alarmSchedulerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 4)) as InstanceProvider<AlarmScheduler>
    @JvmField val scheduleAlarmsWorkerFactory: InstanceProvider<Any> = SingleCheck.provider<Any>(DependencyProvider(this, 3))
    @JvmField val chatManagerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 5)) as InstanceProvider<ChatManager>
    @JvmField val billingManagerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 6)) as InstanceProvider<BillingManager>
    @JvmField val adsManagerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 7)) as InstanceProvider<AdsManager>
    @JvmField val analyticsTrackerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 8)) as InstanceProvider<AnalyticsTracker>
    @JvmField val directStoreAtLaunchManagerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 9)) as InstanceProvider<DirectStoreAtLaunchManager>
    @JvmField val quotaTrackerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 10)) as InstanceProvider<QuotaTracker>
    @JvmField val openAdManagerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 11)) as InstanceProvider<OpenAdManager>
    @JvmField val ratingManagerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 12)) as InstanceProvider<RatingManager>
    @JvmField val workManagerProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 13)) as InstanceProvider<WorkManager>
    @JvmField val luckyDSHelperProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 14)) as InstanceProvider<LuckyDSHelper>
    @JvmField val apiClientProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 15)) as InstanceProvider<ApiClient>
    @JvmField val baseNetworkProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 16)) as InstanceProvider<HealthApiConfig>
    @JvmField val apiHelperProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 17)) as InstanceProvider<ApiHelper>
    // This MyAppDatabase is separate from the AlarmDatabase at index 1: createReminderViewModel
    // reads this one and createAlarmRepository reads the other.
    @JvmField val myAppDatabaseProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 18)) as InstanceProvider<MyAppDatabase>
    @JvmField val appDispatchersProvider = DoubleCheck.provider<Any>(DependencyProvider(this, 19)) as InstanceProvider<AppDispatchers>

    /** Each activity's retained component (ActivityRetainedComponentBuilderEntryPoint). */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        var holder: SavedStateHandleHolder? = null
        // Returns this builder so the call can be chained before build.
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = apply { this.holder = holder }
        // Each build call creates a new RetainedComponentImpl linked to this application
        // component.
        override fun build() = RetainedComponentImpl(this@AppComponent)
    }

    /** No @DisableFragmentGetContextFix binding: Hilt then reads the fix as disabled. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // Returns a new AlarmRepository on each call, but its dao and preference come from the cached
    // DoubleCheck instances, so every repository built here shares one database and one
    // AppPreference.
    fun createAlarmRepository(): AlarmRepository {
        // The dao is checked for null before it reaches AlarmRepository.
        val alarmDao = (alarmDatabaseProvider.get() as AlarmDatabase).alarmDao().also { Preconditions.checkNotNullFromProvides(it) }
        return AlarmRepository(alarmDao, appPreferenceProvider.get() as AppPreference)
    }

    /**
     * Builds a new HealthDataRepository and a fresh list of the built-in water portions on every call. The
     * API client comes from apiClientProvider (index 15), not baseNetworkProvider (16). The dao is
     * null-checked before use.
     */
    fun createReminderViewModel(): HealthDataRepository {
        // Only the repository and the portion list are new; the client, helper, database and
        // preference passed in are the same cached instances on every call, so any state they hold
        // is shared by all repositories built here.
        return HealthDataRepository(
            apiClientProvider.get() as ApiClient,
            apiHelperProvider.get() as ApiHelper,
            listOf(WaterPortion(100f, PortionType.CUP), WaterPortion(200f, PortionType.GLASS), WaterPortion(500f, PortionType.BOTTLE)),
            (myAppDatabaseProvider.get() as MyAppDatabase).myAppDao().also { Preconditions.checkNotNullFromProvides(it) },
            appPreferenceProvider.get() as AppPreference,
        )
    }
}
