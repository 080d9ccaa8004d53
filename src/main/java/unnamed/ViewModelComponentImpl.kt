/*
 * Supplies Hilt's view model factory with one provider per @HiltViewModel class.
 * HiltViewModelFactory builds this component through Builder, giving it the SavedStateHandle and
 * ViewModelLifecycle of a single view model, and then reads getHiltViewModelMap. Each entry pairs
 * a class name from viewModelSlots with a provider that asks ServiceFactory for that slot, passing
 * this component along. The assisted map stays empty.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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

    /**
     * Each call builds a new map from viewModelSlots. The keys are class-name strings, so
     * LazyClassKeyMap matches a requested Class by its exact name; a view model whose name is
     * absent gets no provider. For example, a lookup of DashBoardViewModel's class finds the
     * provider for slot 1.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        LazyClassKeyMap.of(viewModelSlots.mapValues { (_, slot) -> slotProvider(slot) })

    /** ServiceFactory's provider for [slot]: a new view model on each get(). */
    private fun slotProvider(slot: Int): Provider<ViewModel> = Provider {
        // ServiceFactory receives this component rather than the builder, so the slot is built
        // against the saved state and lifecycle of this one view model.
        ServiceFactory(appComponent, retainedComponent, this, slot).get() as ViewModel
    }

    /** No view model uses @AssistedInject. */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /** Builds a [ViewModelComponentImpl]; HiltViewModelFactory sets both values before build(). */
    class Builder(val appComponent: AppComponent, val retainedComponent: RetainedComponentImpl) : ViewModelComponentBuilder {
        // Both fields start as null, and build() asserts them with !!, so calling build() before
        // both setters throws NullPointerException.
        var savedStateHandle: SavedStateHandle? = null
        var viewModelLifecycle: ViewModelLifecycle? = null
        // Each setter returns the builder so calls can chain; a second call replaces the earlier
        // value.
        override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = apply { this.viewModelLifecycle = viewModelLifecycle }
        override fun build(): ViewModelComponent =
            ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle!!, viewModelLifecycle!!)
    }

    /**
     * The slot numbers run from 0 to 28 with no repeats. A class that is renamed or moved needs
     * its string here updated, because lookup goes by exact name.
     */
    companion object {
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
