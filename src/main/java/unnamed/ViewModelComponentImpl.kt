package unnamed

import androidx.lifecycle.SavedStateHandle
import com.solrilin.fitbitandroid.data.AppPreference
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepDailyViewModel
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepViewModel
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepWeeklyViewModel
import com.solrilin.fitbitandroid.ui.history.heartrate.viewmodel.HistoryHeartRateViewModel
import com.solrilin.fitbitandroid.ui.history.sleep.viewmodel.HistorySleepViewModel
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.HistoryWaterViewModel
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.WaterChoosePortionViewModel
import com.solrilin.fitbitandroid.ui.history.weight.viewmodel.HistoryWeightViewModel
import com.solrilin.fitbitandroid.ui.login.LoginViewModel
import com.solrilin.fitbitandroid.ui.onboarding.OnboardViewModel
import com.solrilin.fitbitandroid.ui.setting.SettingViewModel
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * One view model's component, built by HiltViewModelFactory for each view model it creates.
 * [getHiltViewModelMap] gives each view model class its ServiceFactory slot.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelComponentImpl(
    val appComponent: AppComponent,
    val retainedComponent: RetainedComponentImpl,
    val savedStateHandle: SavedStateHandle,
    val viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        LazyClassKeyMap.of(viewModelSlots.mapValues { (_, slot) -> slotProvider(slot) })

    /**
     * ServiceFactory's provider for [slot]. ServiceFactory builds every view model by its
     * constructor, so it compiles only once all of them do; like the keys, it is reached by name,
     * and a view model asked for before it is built fails here with that reason.
     */
    private fun slotProvider(slot: Int): Provider<ViewModel> = Provider {
        val factory = try {
            Class.forName(SERVICE_FACTORY)
        } catch (e: ClassNotFoundException) {
            return@Provider builtWithoutFactory(slot)
                ?: throw IllegalStateException("$SERVICE_FACTORY is not in this build, so view model slot $slot cannot be made", e)
        }
        val provider = factory.getConstructor(
            AppComponent::class.java, RetainedComponentImpl::class.java, ViewModelComponentImpl::class.java, Int::class.javaPrimitiveType
        ).newInstance(appComponent, retainedComponent, this, slot) as Provider<*>
        provider.get() as ViewModel
    }

    /** The slots whose view models are built, made here as ServiceFactory makes them while it is out. */
    private fun builtWithoutFactory(slot: Int): ViewModel? {
        val c = appComponent
        val preference = c.appPreferenceProvider.get() as AppPreference
        val dispatchers = c.appDispatchersProvider.get() as AppDispatchers
        val workManager by lazy { c.workManagerProvider.get() as WorkManager }
        val application = Utils.getApplication(c.contextModule.applicationContext)
        return when (slot) {
            0 -> ConfigStore(c.createAlarmRepository(), workManager)
            1 -> DashBoardViewModel(c.createAlarmRepository(), c.createReminderViewModel(), dispatchers, CachedPreferenceSource(Any(), preference), preference, Clock())
            2 -> StateViewModel(dispatchers, c.createReminderViewModel())
            5 -> PermissionManager(application, c.createReminderViewModel(), savedStateHandle)
            6 -> ReminderSettings(c.createAlarmRepository(), workManager, savedStateHandle)
            7 -> HistoryHeartRateViewModel(c.createReminderViewModel(), dispatchers, HeartRateRepository(), DataMapper(), UserProfileMapper)
            8 -> HistorySleepViewModel(c.createReminderViewModel(), dispatchers, SleepDataMapper, UserProfileMapper, DateFormatter(), SleepMapper())
            9 -> HistoryStepDailyViewModel(c.createReminderViewModel(), dispatchers, DateFormatter(), ResultUnwrapper())
            10 -> HistoryStepViewModel(c.createReminderViewModel(), dispatchers)
            11 -> HistoryStepWeeklyViewModel(c.createReminderViewModel(), dispatchers, ResultUnwrapper())
            12 -> HistoryWaterViewModel(c.createReminderViewModel(), dispatchers, HistoryWaterUseCase(), WaterStore())
            13 -> HistoryWeightViewModel(c.createReminderViewModel(), dispatchers, WeightUseCase(), UserProfileMapper, preference)
            14 -> BillingViewModel(c.createAlarmRepository(), workManager, c.billingManagerProvider.get() as BillingManager)
            15 -> NotificationRepository(c.createAlarmRepository(), workManager)
            16 -> LoginViewModel(dispatchers, preference, c.createReminderViewModel())
            18 -> ProfileRepository(preference)
            19 -> OnboardViewModel(preference, c.directStoreAtLaunchManagerProvider.get() as DirectStoreAtLaunchManager, c.adsManagerProvider.get() as AdsManager)
            20 -> ProfileViewModel(application, c.createReminderViewModel(), dispatchers, UserProfileMapper, preference, FitbitHelper(preference))
            21 -> AlarmSettingsViewModel(c.createAlarmRepository(), c.alarmSchedulerProvider.get() as AlarmScheduler, workManager, preference)
            22 -> SettingViewModel(application, c.billingManagerProvider.get() as BillingManager)
            23 -> RequesterHolder()
            24 -> VideoLessonListViewModel(dispatchers)
            26 -> WaterChoosePortionViewModel(c.createReminderViewModel(), dispatchers)
            28 -> WorkoutSectionViewModel(dispatchers)
            else -> null
        }
    }

    /** No view model uses @AssistedInject. */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /** Builds a [ViewModelComponentImpl]; HiltViewModelFactory sets both values before build(). */
    class Builder(val appComponent: AppComponent, val retainedComponent: RetainedComponentImpl) : ViewModelComponentBuilder {
        var savedStateHandle: SavedStateHandle? = null
        var viewModelLifecycle: ViewModelLifecycle? = null
        override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = apply { this.viewModelLifecycle = viewModelLifecycle }
        override fun build(): ViewModelComponent =
            ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle!!, viewModelLifecycle!!)
    }

    companion object {
        const val SERVICE_FACTORY = "unnamed.ServiceFactory"

        /**
         * The @HiltViewModel classes by name (Hilt's LazyClassKey map), each with the
         * ServiceFactory slot that builds it.
         */
        val viewModelSlots: Map<String, Int> = mapOf(
            "unnamed.ConfigStore" to 0,
            "com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel" to 1,
            "unnamed.StateViewModel" to 2,
            "unnamed.ReminderHolder" to 3,
            "unnamed.CounterHolder" to 4,
            "unnamed.PermissionManager" to 5,
            "unnamed.ReminderSettings" to 6,
            "com.solrilin.fitbitandroid.ui.history.heartrate.viewmodel.HistoryHeartRateViewModel" to 7,
            "com.solrilin.fitbitandroid.ui.history.sleep.viewmodel.HistorySleepViewModel" to 8,
            "com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepDailyViewModel" to 9,
            "com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepViewModel" to 10,
            "com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepWeeklyViewModel" to 11,
            "com.solrilin.fitbitandroid.ui.history.water.viewmodel.HistoryWaterViewModel" to 12,
            "com.solrilin.fitbitandroid.ui.history.weight.viewmodel.HistoryWeightViewModel" to 13,
            "unnamed.BillingViewModel" to 14,
            "unnamed.NotificationRepository" to 15,
            "com.solrilin.fitbitandroid.ui.login.LoginViewModel" to 16,
            "unnamed.SettingsRepository" to 17,
            "unnamed.ProfileRepository" to 18,
            "com.solrilin.fitbitandroid.ui.onboarding.OnboardViewModel" to 19,
            "unnamed.ProfileViewModel" to 20,
            "unnamed.AlarmSettingsViewModel" to 21,
            "com.solrilin.fitbitandroid.ui.setting.SettingViewModel" to 22,
            "unnamed.RequesterHolder" to 23,
            "com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel" to 24,
            "unnamed.TimeRepository" to 25,
            "com.solrilin.fitbitandroid.ui.history.water.viewmodel.WaterChoosePortionViewModel" to 26,
            "unnamed.CounterRepository" to 27,
            "unnamed.WorkoutSectionViewModel" to 28,
        )
    }
}
