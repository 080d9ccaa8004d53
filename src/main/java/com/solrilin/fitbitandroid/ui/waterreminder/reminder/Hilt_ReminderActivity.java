/*
 * Injects four app-wide services into a ReminderActivity as soon as it has a context. The
 * constructor hooks inject() to context availability. inject() reads the app preference, helper,
 * ads and billing instances from the app component's providers, and does so once per instance.
 */
package com.solrilin.fitbitandroid.ui.waterreminder.reminder;

import com.solrilin.fitbitandroid.base.BaseComposableActivity;
import com.solrilin.fitbitandroid.data.AppPreference;

import unnamed.ActivityComponent;
import unnamed.AdsManager;
import unnamed.BillingManager;
import unnamed.LuckyDSHelper;
import unnamed.ReminderActivity_GeneratedInjector;

public abstract class Hilt_ReminderActivity extends BaseComposableActivity {
    public boolean injected2 = false;

    public Hilt_ReminderActivity() {
        // The listener runs when the activity receives its context, so the four fields are filled
        // before any subclass code that runs from onCreate reads them.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // A repeat call returns here, so each field is assigned only once.
        if (injected2) {
            return;
        }
        injected2 = true;
        ReminderActivity_GeneratedInjector injector = ((ReminderActivity_GeneratedInjector) generatedComponent());

        ReminderActivity activity = (ReminderActivity) this;
        activity.appPreference = (AppPreference) ((ActivityComponent) injector).appComponent.appPreferenceProvider.get();
        activity.luckyDSHelper = (LuckyDSHelper) ((ActivityComponent) injector).appComponent.luckyDSHelperProvider.get();
        activity.adsManager = (AdsManager) ((ActivityComponent) injector).appComponent.adsManagerProvider.get();
        activity.billingManager = (BillingManager) ((ActivityComponent) injector).appComponent.billingManagerProvider.get();
    }
}
