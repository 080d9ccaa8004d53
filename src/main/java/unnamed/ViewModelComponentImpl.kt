package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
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
        viewModelSlots.mapValues { (_, slot) -> ServiceFactory(appComponent, retainedComponent, this, slot) as Provider<ViewModel> }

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
        /** The @HiltViewModel classes, each with the ServiceFactory slot that builds it. */
        val viewModelSlots: Map<Class<*>, Int> = mapOf(
            ConfigStore::class.java to 0,
            DashBoardViewModel::class.java to 1,
            StateViewModel::class.java to 2,
            ReminderHolder::class.java to 3,
            CounterHolder::class.java to 4,
            PermissionManager::class.java to 5,
            ReminderSettings::class.java to 6,
            ChartDataLoader::class.java to 7,
            SleepHistoryViewModel::class.java to 8,
            ActivityRepository::class.java to 9,
            UserSessionViewModel::class.java to 10,
            ActivityFetcher::class.java to 11,
            DistanceRepository::class.java to 12,
            HistoryWeightViewModel::class.java to 13,
            BillingViewModel::class.java to 14,
            NotificationRepository::class.java to 15,
            PreferenceRepository::class.java to 16,
            SettingsRepository::class.java to 17,
            ProfileRepository::class.java to 18,
            DirectStoreRepository::class.java to 19,
            ProfileViewModel::class.java to 20,
            AlarmSettingsViewModel::class.java to 21,
            AppViewModelFactory2::class.java to 22,
            RequesterHolder::class.java to 23,
            FitnessSummaryRepository::class.java to 24,
            TimeRepository::class.java to 25,
            HeartRateRepository::class.java to 26,
            CounterRepository::class.java to 27,
            WorkoutSectionViewModel::class.java to 28,
        )
    }
}
