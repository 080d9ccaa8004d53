/*
 * Supplies one activity's dependencies and also serves as the component of each of that activity's
 * fragments. Most injection requests funnel into inject, which walks the target's class chain and
 * fills each @Inject field from instanceOf, a fixed table from type to binding. That table is
 * backed by the app component, except for one type that comes from retainedComponent. The
 * lucky-user dialog is the exception to inject: its two fields are set directly. An @Inject field
 * whose type has no case in the table makes inject throw IllegalStateException, and any fields set
 * before it stay set.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity_GeneratedInjector
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity_GeneratedInjector
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity_GeneratedInjector
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwo_GeneratedInjector
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity_GeneratedInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Inject
import dagger.hilt.android.components.ActivityComponent as HiltActivityComponent

/**
 * One activity's component, built by Hilt's ActivityComponentManager through
 * [RetainedComponentImpl.activityComponentBuilder]. The fragments of the activity get the same
 * component (no binding is fragment-scoped), so every Hilt_ fragment casts its component to this
 * class and reads [appComponent]. The *Injector / *EntryPoint interfaces are the types the Hilt_
 * classes cast to; [inject] sets the activities' @Inject fields.
 */
class ActivityComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: RetainedComponentImpl,
    @JvmField val activity: Activity,
) : HiltActivityComponent, FragmentComponent, GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
    ReminderActivity_GeneratedInjector, DirectStoreTwo_GeneratedInjector, DSPromotionActivity_GeneratedInjector,
    DirectStoreOctActivity_GeneratedInjector, ChangeLanguageActivity_GeneratedInjector, DataTransferActivity_GeneratedInjector,
    DashBoardFragmentInjector, HistoryHeartRateFragmentInjector, HistorySleepFragmentInjector,
    HistoryStepFragmentInjector, HistoryStepDailyEntryPoint, HistoryStepWeeklyEntryPoint, HistoryWaterEntryPoint,
    HistoryWeightEntryPoint, DialogWaterChoosePortionBottomSheetEntryPoint, ProfileFragment_GeneratedInjector,
    UpdateProfileDialogFragment_GeneratedInjector, SettingFragment_GeneratedInjector, SyncFragment_GeneratedInjector,
    VideoLessonListFragment_GeneratedInjector, WorkoutFragment_GeneratedInjector, WorkoutSectionFragment_GeneratedInjector,
    ExitConfirmInjector, LuckyUserInjector, RequestRewardedAdInjector, ActivityInjector {

    /** The activity's fragments share this component. */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        // Ignores the fragment, since no binding varies per fragment; build then returns the
        // enclosing activity component itself.
        override fun fragment(fragment: Fragment) = this
        override fun build(): FragmentComponent = this@ActivityComponent
    }

    /** The view model classes ServiceFactory builds, and a builder of their components. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            LazyClassKeyMap.of(ViewModelComponentImpl.viewModelSlots.mapValues { true }),
            ViewModelComponentImpl.Builder(appComponent, retainedComponent)
        )

    override fun injectChangeLanguageActivity(activity: ChangeLanguageActivity) = inject(activity)

    /**
     * Sets the @Inject fields of [target] and of its base classes, each from the binding of its
     * type, as Dagger's members injector does.
     */
    override fun inject(target: Any) {
        // Starts at the runtime class, so a subclass's own fields are filled first, then each base
        // class's up to but not including Object.
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                // Only fields annotated with javax.inject.Inject are touched; every other field
                // keeps its value.
                if (!field.isAnnotationPresent(Inject::class.java)) continue
                // Needed because injected fields may be private or in another package; without it,
                // set throws IllegalAccessException.
                field.isAccessible = true
                // The lookup matches the declared field type exactly, so a field typed as an
                // interface or supertype of a bound class finds no case and throws.
                field.set(target, instanceOf(field.type))
            }
            // Only the superclass chain is walked; fields declared in interfaces are never
            // visited.
            type = type.superclass
        }
    }

    /** The one binding of each injectable type: app-wide singletons, a new FitbitHelper each time. */
    fun instanceOf(type: Class<*>): Any = when (type) {
        // Each provider's get is called once per matching field, so two fields of the same type
        // each make their own call.
        AdsManager::class.java -> appComponent.adsManagerProvider.get()
        BillingManager::class.java -> appComponent.billingManagerProvider.get()
        AppPreference::class.java -> appComponent.appPreferenceProvider.get()
        LuckyDSHelper::class.java -> appComponent.luckyDSHelperProvider.get()
        RatingManager::class.java -> appComponent.ratingManagerProvider.get()
        QuotaTracker::class.java -> appComponent.quotaTrackerProvider.get()
        OpenAdManager::class.java -> appComponent.openAdManagerProvider.get()
        ChatManager::class.java -> appComponent.chatManagerProvider.get()
        AnalyticsTracker::class.java -> appComponent.analyticsTrackerProvider.get()
        DirectStoreAtLaunchManager::class.java -> appComponent.directStoreAtLaunchManagerProvider.get()
        WorkManager::class.java -> appComponent.workManagerProvider.get()
        AlarmScheduler::class.java -> appComponent.alarmSchedulerProvider.get()
        // Unlike the provider cases, this calls a factory method on the app component on every
        // lookup.
        AlarmRepository::class.java -> appComponent.createAlarmRepository()
        // The only binding taken from retainedComponent rather than appComponent.
        FitbitHelper::class.java -> retainedComponent.createFitbitHelper()
        else -> throw IllegalStateException("No binding for ${type.name}")
    }

    /**
     * Sets these two fields by hand instead of through inject, so any further injected field on
     * this dialog must also be added here.
     */
    override fun injectLuckyUserDialogFragment(fragment: com.solrilin.fitbitandroid.ui.dialog.LuckyUserDialogFragment) {
        fragment.billingClientManager = appComponent.billingManagerProvider.get()
        fragment.appPref = appComponent.appPreferenceProvider.get()
    }

    override fun injectDirectStoreTwoActivity(activity: DirectStoreTwoActivity) = inject(activity)
    override fun injectDSPromotionActivity(activity: DSPromotionActivity) = inject(activity)
    override fun injectDirectStoreOctActivity(activity: DirectStoreOctActivity) = inject(activity)
    override fun injectDataTransferActivity(activity: DataTransferActivity) = inject(activity)
}
