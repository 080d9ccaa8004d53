/*
 * Builds the singleton component through one component manager and, on the first onCreate, copies
 * managers and preferences from that component's providers into MyApplication fields.
 * generatedComponent and the injection step share the manager, so both see one component, and the
 * cast of this to MyApplication means this class only works as MyApplication's superclass.
 */
package com.solrilin.fitbitandroid;

import co.solvaza.library.views.BaseApplication;

import com.solrilin.fitbitandroid.data.AppPreference;
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.AppComponent;
import unnamed.DatabaseWrapperFactory;
import dagger.hilt.internal.GeneratedComponent;
import unnamed.AdsManager;
import unnamed.AnalyticsTracker;
import unnamed.BillingManager;
import unnamed.ChatManager;
import unnamed.OpenAdManager;
import unnamed.QuotaTracker;
import unnamed.RatingManager;

public abstract class Hilt_MyApplication extends BaseApplication implements GeneratedComponentManager {
    /**
     * The manager builds the component from this factory, given this application, the first time
     * it is asked.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new DatabaseWrapperFactory(this, 10));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate from fetching providers again and replacing fields
        // already handed out.
        if (!injected) {
            injected = true;
            GeneratedComponent component = (GeneratedComponent) componentManager.generatedComponent();
            MyApplication application = (MyApplication) this;
            AppComponent appComponent = (AppComponent) component;
            application.chatManager = (ChatManager) appComponent.chatManagerProvider.get();
            application.appPreference = (AppPreference) appComponent.appPreferenceProvider.get();
            application.billingClientManager = (BillingManager) appComponent.billingManagerProvider.get();
            application.optimizedAdsManager = (AdsManager) appComponent.adsManagerProvider.get();
            // Resolved for its side effects only; the instance is not kept.
            AnalyticsTracker dependency = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();
            application.directStoreAtLaunchManager =
                    (DirectStoreAtLaunchManager) appComponent.directStoreAtLaunchManagerProvider.get();
            application.quotaManager = (QuotaTracker) appComponent.quotaTrackerProvider.get();
            application.openAdManager = (OpenAdManager) appComponent.openAdManagerProvider.get();
            application.ratingManager = (RatingManager) appComponent.ratingManagerProvider.get();
        }
        // Fields are filled before super.onCreate so the base application's startup already sees
        // them.
        super.onCreate();
    }
}
