/*
 * Builds a new object on every get() call, and the kind is chosen by the fixed slot number given
 * at construction. Slots 0 to 28 map to view models, repositories and holders; any other number
 * throws AssertionError. Dependencies come from container, from scope's SavedStateHandle, and in
 * slots 1 and 20 also from scope.appComponent's preference provider. Nothing is cached here, so
 * each call creates a new repository and repeats its provider lookups. Kotlin evaluates arguments
 * left to right, and that sets the order of those calls.
 */
package unnamed

import android.app.Application
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel
import com.solrilin.fitbitandroid.ui.history.heartrate.viewmodel.HistoryHeartRateViewModel
import com.solrilin.fitbitandroid.ui.history.sleep.viewmodel.HistorySleepViewModel
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepDailyViewModel
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepViewModel
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepWeeklyViewModel
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.HistoryWaterViewModel
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.WaterChoosePortionViewModel
import com.solrilin.fitbitandroid.ui.history.weight.viewmodel.HistoryWeightViewModel
import com.solrilin.fitbitandroid.ui.login.LoginViewModel
import com.solrilin.fitbitandroid.ui.onboarding.OnboardViewModel
import com.solrilin.fitbitandroid.ui.setting.SettingViewModel
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel
import javax.inject.Provider

/**
 * Each instance serves one slot, and index never changes, so every get() on this instance builds
 * the same kind of object.
 */
class ServiceFactory(
    val container: AppComponent,
    val module: RetainedComponentImpl,
    val scope: ViewModelComponentImpl,
    val index: Int
) : Provider<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // Each case calls createReminderViewModel() and createAlarmRepository() again instead of
        // reusing an earlier result.
        return when (index) {
            0 -> ConfigStore(
                container.createAlarmRepository(),
                container.workManagerProvider.get() as WorkManager
            )

            // CachedPreferenceSource gets a new Any() and the preference from scope.appComponent,
            // while the later AppPreference argument comes from container.
            1 -> DashBoardViewModel(
                container.createAlarmRepository(),
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                CachedPreferenceSource(
                    Any(),
                    scope.appComponent.appPreferenceProvider.get() as AppPreference
                ),
                container.appPreferenceProvider.get() as AppPreference,
                Clock()
            )

            // Dispatchers come first here, which is the reverse of the argument order the history
            // view models use.
            2 -> StateViewModel(
                container.appDispatchersProvider.get() as AppDispatchers,
                container.createReminderViewModel()
            )

            // Slots 3, 4, 25 and 27 depend only on the scope's SavedStateHandle, so what they
            // build depends on the scope this factory was given.
            3 -> ReminderHolder(
                scope.savedStateHandle
            )

            4 -> CounterHolder(
                scope.savedStateHandle
            )

            // The Application is resolved from container.contextModule.applicationContext. Slots 20 and 22 resolve it
            // the same way.
            5 -> PermissionManager(
                Utils.getApplication(container.contextModule.applicationContext),
                container.createReminderViewModel(),
                scope.savedStateHandle
            )

            // Same inputs as slot 0, plus the SavedStateHandle.
            6 -> ReminderSettings(
                container.createAlarmRepository(),
                container.workManagerProvider.get() as WorkManager,
                scope.savedStateHandle
            )

            // UserProfileMapper, and SleepDataMapper in slot 8, are passed without being
            // constructed, so every view model that receives one shares the same object; the other
            // helpers are created new on each call.
            7 -> HistoryHeartRateViewModel(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                HeartRateRepository(),
                DataMapper(),
                UserProfileMapper
            )

            8 -> HistorySleepViewModel(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                SleepDataMapper,
                UserProfileMapper,
                DateFormatter(),
                SleepMapper()
            )

            // Slots 9 and 11 each get their own new ResultUnwrapper.
            9 -> HistoryStepDailyViewModel(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                DateFormatter(),
                ResultUnwrapper()
            )

            10 -> {
                // The repository is created before the dispatchers are fetched.
                val userRepository = container.createReminderViewModel()
                HistoryStepViewModel(
                    userRepository,
                    container.appDispatchersProvider.get() as AppDispatchers
                )
            }

            11 -> HistoryStepWeeklyViewModel(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                ResultUnwrapper()
            )

            // HistoryWaterUseCase and WaterStore are created new, so each view model has its own
            // copies.
            12 -> HistoryWaterViewModel(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                HistoryWaterUseCase(),
                WaterStore()
            )

            13 -> HistoryWeightViewModel(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                WeightUseCase(),
                UserProfileMapper,
                container.appPreferenceProvider.get() as AppPreference
            )

            // Takes the slot 0 inputs plus the billing manager from its provider.
            14 -> BillingViewModel(
                container.createAlarmRepository(),
                container.workManagerProvider.get() as WorkManager,
                container.billingManagerProvider.get() as BillingManager
            )

            // Built from the same two inputs as slot 0.
            15 -> NotificationRepository(
                container.createAlarmRepository(),
                container.workManagerProvider.get() as WorkManager
            )

            16 -> LoginViewModel(
                container.appDispatchersProvider.get() as AppDispatchers,
                container.appPreferenceProvider.get() as AppPreference,
                container.createReminderViewModel()
            )

            17 -> {
                container.appDispatchersProvider.get() as AppDispatchers
                container.createReminderViewModel()
                val repository = SettingsRepository()
                ObservableValue()
                ObservableValue()
                repository
            }

            18 -> ProfileRepository(
                container.appPreferenceProvider.get() as AppPreference
            )

            // This is the only slot that reads the direct-store and ads manager providers.
            19 -> OnboardViewModel(
                container.appPreferenceProvider.get() as AppPreference,
                container.directStoreAtLaunchManagerProvider.get() as DirectStoreAtLaunchManager,
                container.adsManagerProvider.get() as AdsManager
            )

            // FitbitHelper gets its preference from scope.appComponent, while the separate
            // AppPreference argument comes from container.
            20 -> ProfileViewModel(
                Utils.getApplication(container.contextModule.applicationContext),
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                UserProfileMapper,
                container.appPreferenceProvider.get() as AppPreference,
                FitbitHelper(scope.appComponent.appPreferenceProvider.get() as AppPreference)
            )

            // This is the only slot that reads alarmSchedulerProvider.
            21 -> AlarmSettingsViewModel(
                container.createAlarmRepository(),
                container.alarmSchedulerProvider.get() as AlarmScheduler,
                container.workManagerProvider.get() as WorkManager,
                container.appPreferenceProvider.get() as AppPreference
            )

            22 -> {
                val application: Application = Utils.getApplication(container.contextModule.applicationContext)
                SettingViewModel(application, container.billingManagerProvider.get() as BillingManager)
            }

            // Needs no dependencies; each call returns a new RequesterHolder.
            23 -> RequesterHolder()

            // Slots 24 and 28 need only the dispatchers.
            24 -> VideoLessonListViewModel(
                container.appDispatchersProvider.get() as AppDispatchers
            )

            25 -> TimeRepository(
                scope.savedStateHandle
            )

            26 -> {
                val userRepository = container.createReminderViewModel()
                WaterChoosePortionViewModel(
                    userRepository,
                    container.appDispatchersProvider.get() as AppDispatchers
                )
            }

            27 -> CounterRepository(
                scope.savedStateHandle
            )

            28 -> {
                WorkoutSectionViewModel(
                    container.appDispatchersProvider.get() as AppDispatchers
                )
            }

            else -> throw AssertionError(index)
        }
    }
}
