package unnamed

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import com.solrilin.fitbitandroid.data.AppPreference

/**
 * The component kept across configuration changes of one activity: Hilt's
 * ActivityRetainedComponentManager builds it from [AppComponent.retainedComponentBuilder] and
 * clears [lifecycle] when the activity finishes. Each activity component is built from it.
 */
class RetainedComponentImpl(
    @JvmField val appComponent: AppComponent,
) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    val lifecycle = RetainedLifecycleImpl()

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        var activity: Activity? = null
        override fun activity(activity: Activity) = apply { this.activity = activity }
        override fun build() = ActivityComponent(appComponent, this@RetainedComponentImpl, activity!!)
    }

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /** A new helper on each call (unscoped), reading the shared AppPreference. */
    fun createFitbitHelper(): FitbitHelper = FitbitHelper(appComponent.appPreferenceProvider.get() as AppPreference)
}
