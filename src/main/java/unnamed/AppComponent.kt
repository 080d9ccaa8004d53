package unnamed

import com.solrilin.fitbitandroid.AppComponentBase
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.AlarmDatabase
import com.solrilin.fitbitandroid.data.local.MyAppDatabase

/**
 * Keeps one provider per dependency. The int given to each DependencyProvider selects what it
 * builds. Indices 0 and 3 use a LazyProvider; all the others go through SingletonProviders.create.
 */
class AppComponent(
    val networkModule: NetworkModule,
) : AppComponentBase() {
    val self: AppComponent = this
    val alarmDatabaseProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 1))
    val appPreferenceProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 2))
    /**
     * Starts as UNINITIALIZED, so the factory runs on the first get.
     */
    val _alarmRepository: InstanceProvider = LazyProvider().apply {
        cached = LazyProvider.UNINITIALIZED
        factory = DependencyProvider(this@AppComponent, 0)
    }
    val _alarmViewModel: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 4))
    val _alarmViewModelStore: InstanceProvider = LazyProvider().apply {
        cached = LazyProvider.UNINITIALIZED
        factory = DependencyProvider(this@AppComponent, 3)
    }
    val provideRetrofitComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 5))
    val appComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 6))
    val provideMoshiComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 7))
    val provideLoggingInterceptor: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 8))
    val provideGsonConverterComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 9))
    val provideOkHttpComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 10))
    val provideAdvertisingServicesProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 11))
    val provideTaskExecutorServiceProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 12))
    val apiServiceComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 13))
    val bindCloudComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 14))
    val bindCloudComponentProvider_B: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 15))
    val healthDataRepositoryComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 16))
    val rxBusProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 17))
    val roomDatabaseComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 18))
    val userRepositoryComponentProvider: InstanceProvider = SingletonProviders.create(DependencyProvider(this, 19))

    fun createAlarmRepository(): AlarmRepository {
        // The dao is checked for null before it reaches AlarmRepository.
        val alarmDao = (alarmDatabaseProvider.get() as AlarmDatabase).alarmDao().also { UiHelpers.checkProvidesNotNull(it) }
        return AlarmRepository(alarmDao, appPreferenceProvider.get() as AppPreference)
    }

    /**
     * Builds a new HealthDataRepository and a fresh TimelineList(2, false) on every call. The
     * cloud component comes from bindCloudComponentProvider_B (index 15), not
     * bindCloudComponentProvider. Both daos are null-checked before use.
     */
    fun createReminderViewModel(): HealthDataRepository {
        return HealthDataRepository(
            bindCloudComponentProvider_B.get() as CloudComponent,
            rxBusProvider.get() as RxBus,
            TimelineList(2, false),
            (roomDatabaseComponentProvider.get() as MyAppDatabase).myAppDao().also { UiHelpers.checkProvidesNotNull(it) },
            appPreferenceProvider.get() as AppPreference,
        )
    }
}
