package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.base.BaseDirectStore
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity_GeneratedInjector
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreActivity
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreSettingActivity
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity_GeneratedInjector
import com.solrilin.fitbitandroid.ui.directstore.jun.DirectStoreJunV1Activity
import com.solrilin.fitbitandroid.ui.directstore.jun.DirectStoreJunV2Activity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity_GeneratedInjector
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwo_GeneratedInjector
import com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity
import com.solrilin.fitbitandroid.ui.onboarding.OnboardV2Activity
import com.solrilin.fitbitandroid.ui.splash.SplashActivity
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity_GeneratedInjector
import com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits.HabitTracker
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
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
    ChangeLanguageActivity_GeneratedInjector, DataTransferActivity_GeneratedInjector, DirectStoreOctActivity_GeneratedInjector,
    DashBoardFragmentInjector, HistoryHeartRateFragmentInjector, HistorySleepFragmentInjector,
    HistoryStepFragmentInjector, HistoryStepDailyEntryPoint, HistoryStepWeeklyEntryPoint, HistoryWaterEntryPoint,
    HistoryWeightEntryPoint, DialogWaterChoosePortionBottomSheetEntryPoint, ProfileFragment_GeneratedInjector,
    UpdateProfileDialogFragment_GeneratedInjector, SettingFragment_GeneratedInjector, SyncFragment_GeneratedInjector,
    VideoLessonListFragment_GeneratedInjector, WorkoutFragment_GeneratedInjector, WorkoutSectionFragment_GeneratedInjector,
    ExitConfirmInjector, LuckyUserInjector, RequestRewardedAdInjector, ActivityInjector {

    /** The activity's fragments share this component. */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this
        override fun build(): FragmentComponent = this@ActivityComponent
    }

    /** The view model classes ServiceFactory builds, and a builder of their components. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            LazyClassKeyMap.of(ViewModelComponentImpl.viewModelSlots.mapValues { true }),
            ViewModelComponentImpl.Builder(appComponent, retainedComponent)
        )

    /** Sets the @Inject fields of [target] and of its base classes, by its class. */
    override fun inject(target: Any) {
        when (target) {
            is SplashActivity -> {
                injectBaseActivity(target)
                target.fitbitHelper = retainedComponent.createFitbitHelper()
            }
            is OnboardActivity -> {
                injectBaseActivity(target)
                target.adsManager = appComponent.adsManagerProvider.get()
            }
            is OnboardV2Activity -> {
                injectBaseActivity(target)
                target.adsManager = appComponent.adsManagerProvider.get()
            }
            is BaseActivity<*> -> injectBaseActivity(target)
            is DirectStoreTwoActivity -> {
                injectBaseDirectStore(target)
                target.appPreference = appComponent.appPreferenceProvider.get()
                target.optimizedAdsManager = appComponent.adsManagerProvider.get()
            }
            is DSPromotionActivity -> {
                injectBaseDirectStore(target)
                target.appPref = appComponent.appPreferenceProvider.get()
                target.optimizedAdsManager = appComponent.adsManagerProvider.get()
            }
            is DirectStoreNewActivity -> {
                injectBaseDirectStore(target)
                target.optimizedAdsManager = appComponent.adsManagerProvider.get()
                target.appPreference = appComponent.appPreferenceProvider.get()
            }
            is DirectStoreSeptActivity -> {
                injectBaseDirectStore(target)
                target.optimizedAdsManager = appComponent.adsManagerProvider.get()
                target.appPreference = appComponent.appPreferenceProvider.get()
            }
            is DirectStoreSettingActivity -> {
                injectBaseDirectStore(target)
                target.optimizedAdsManager = appComponent.adsManagerProvider.get()
            }
            is DirectStoreOctActivity -> {
                target.billingClientManager = appComponent.billingManagerProvider.get()
                target.optimizedAdsManager = appComponent.adsManagerProvider.get()
                target.appPreference = appComponent.appPreferenceProvider.get()
            }
            is DirectStoreActivity -> {
                target.billingClientManager = appComponent.billingManagerProvider.get()
                target.adsManager = appComponent.adsManagerProvider.get()
            }
            is DirectStoreJunV1Activity -> {
                target.billingClientManager = appComponent.billingManagerProvider.get()
                target.adsManager = appComponent.adsManagerProvider.get()
            }
            is DirectStoreJunV2Activity -> {
                target.billingClientManager = appComponent.billingManagerProvider.get()
                target.adsManager = appComponent.adsManagerProvider.get()
            }
            is HabitTracker -> {
                target.adsManager = appComponent.adsManagerProvider.get()
                target.billingManager = appComponent.billingManagerProvider.get()
            }
        }
    }

    private fun injectBaseActivity(activity: BaseActivity<*>) {
        activity.optimizedAdsManager = appComponent.adsManagerProvider.get()
        activity.billingClientManager = appComponent.billingManagerProvider.get()
        activity.appPreference = appComponent.appPreferenceProvider.get()
        activity.luckyDSHelper = appComponent.luckyDSHelperProvider.get()
    }

    private fun injectBaseDirectStore(activity: BaseDirectStore<*>) {
        activity.billingClientManager = appComponent.billingManagerProvider.get()
    }

    override fun injectDirectStoreTwoActivity(activity: DirectStoreTwoActivity) = inject(activity)
    override fun injectDSPromotionActivity(activity: DSPromotionActivity) = inject(activity)
    override fun injectDirectStoreOctActivity(activity: DirectStoreOctActivity) = inject(activity)
    override fun injectChangeLanguageActivity(activity: com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity) = inject(activity)
    override fun injectDataTransferActivity(activity: com.solrilin.fitbitandroid.ui.sync.DataTransferActivity) = inject(activity)
}
