package unnamed

import android.app.Application
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel
import javax.inject.Provider

/**
 * Builds the object for one slot, chosen by index. Every get() call constructs new instances of
 * the outer types. Dependencies come from container, from module (the HTTP client) or from
 * scope.appComponent.
 */
class ServiceFactory(
    val container: AppComponent,
    val module: RetainedComponentImpl,
    val scope: ViewModelComponentImpl,
    val index: Int
) : Provider<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // The index must be in 0..28. Any other value throws AssertionError carrying the index.
        return when (index) {
            // Each "as" cast throws ClassCastException if a provider returns another type.
            0 -> ConfigStore(
                container.createAlarmRepository(),
                container.workManagerProvider.get() as ErrorMapper
            )

            // Takes the same dependency set as slot 21 minus the scheduler, plus reminder,
            // dispatcher and clock inputs.
            1 -> DashBoardViewModel(
                container.createAlarmRepository(),
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                CachedPreferenceSource(
                    SubtitleDecoderHub(26),
                    scope.appComponent.appPreferenceProvider.get() as AppPreference
                ),
                container.appPreferenceProvider.get() as AppPreference,
                Clock()
            )

            2 -> StateViewModel(
                container.appDispatchersProvider.get() as AppDispatchers,
                container.createReminderViewModel()
            )

            3 -> ReminderHolder(
                module.httpClientProvider.get() as HttpClient
            )

            4 -> CounterHolder(
                module.httpClientProvider.get() as HttpClient
            )

            // The Application is resolved from container.contextModule.applicationContext. Slots 20 and 22 resolve it
            // the same way.
            5 -> PermissionManager(
                CoroutineUtils2.getApplication(container.contextModule.applicationContext),
                container.createReminderViewModel(),
                module.httpClientProvider.get() as HttpClient
            )

            6 -> ReminderSettings(
                container.createAlarmRepository(),
                container.workManagerProvider.get() as ErrorMapper,
                module.httpClientProvider.get() as HttpClient
            )

            7 -> ChartDataLoader(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                ChartDataMapper(),
                ChartMarker(),
                UserProfileMapper()
            )

            8 -> SleepHistoryViewModel(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                SleepDataMapper(),
                UserProfileMapper(),
                SubtitleDecoderHub(26),
                HeartRateMapper()
            )

            9 -> ActivityRepository(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                StepMapper(),
                ActivityMapper()
            )

            10 -> {
                // The repository is created before the dispatchers are fetched, the reverse of the
                // argument order.
                val userRepository = container.createReminderViewModel()
                UserSessionViewModel(
                    container.appDispatchersProvider.get() as AppDispatchers,
                    userRepository
                )
            }

            11 -> ActivityFetcher(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                ActivityMapper()
            )

            12 -> DistanceRepository(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                CalorieMapper(),
                DistanceMapper()
            )

            13 -> HistoryWeightViewModel(
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                GoalMapper(),
                UserProfileMapper(),
                container.appPreferenceProvider.get() as AppPreference
            )

            14 -> BillingViewModel(
                container.createAlarmRepository(),
                container.workManagerProvider.get() as ErrorMapper,
                container.billingManagerProvider.get() as BillingManager
            )

            15 -> NotificationRepository(
                container.createAlarmRepository(),
                container.workManagerProvider.get() as ErrorMapper
            )

            16 -> PreferenceRepository(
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

            19 -> DirectStoreRepository(
                container.appPreferenceProvider.get() as AppPreference,
                container.directStoreAtLaunchManagerProvider.get() as DirectStoreAtLaunchManager,
                container.adsManagerProvider.get() as AdsManager
            )

            20 -> ProfileViewModel(
                CoroutineUtils2.getApplication(container.contextModule.applicationContext),
                container.createReminderViewModel(),
                container.appDispatchersProvider.get() as AppDispatchers,
                UserProfileMapper(),
                container.appPreferenceProvider.get() as AppPreference,
                ResponseHolder(scope.appComponent.appPreferenceProvider.get() as AppPreference)
            )

            // Whatever alarmViewModelProvider returns must be an AlarmScheduler.
            21 -> AlarmSettingsViewModel(
                container.createAlarmRepository(),
                container.alarmSchedulerProvider.get() as AlarmScheduler,
                container.workManagerProvider.get() as ErrorMapper,
                container.appPreferenceProvider.get() as AppPreference
            )

            22 -> {
                val application: Application = CoroutineUtils2.getApplication(container.contextModule.applicationContext)
                container.billingManagerProvider.get() as BillingManager
                AppViewModelFactory2(application)
            }

            23 -> RequesterHolder()

            24 -> VideoLessonListViewModel(
                container.appDispatchersProvider.get() as AppDispatchers
            )

            25 -> TimeRepository(
                module.httpClientProvider.get() as HttpClient
            )

            26 -> {
                // The repository is created before the dispatchers are fetched, as in slot 10.
                val userRepository = container.createReminderViewModel()
                HeartRateRepository(
                    container.appDispatchersProvider.get() as AppDispatchers,
                    userRepository
                )
            }

            27 -> CounterRepository(
                module.httpClientProvider.get() as HttpClient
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
