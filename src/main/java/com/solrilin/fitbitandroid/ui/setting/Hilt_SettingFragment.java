/*
 * Adds Hilt injection to the settings fragment. On attach it creates a context wrapper tied to the
 * fragment and lazily builds the component manager. It then calls injectFields, which fills the
 * fragment's billing, ads, helper and preference fields once. Every field except one helper comes
 * from an app-level provider; that helper is created by the retained component. getContext and
 * onGetLayoutInflater return wrapped contexts, and view-model creation goes through Hilt's default
 * factory.
 */
package com.solrilin.fitbitandroid.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.data.AppPreference;
import com.solrilin.fitbitandroid.databinding.FragmentSettingBinding;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.ActivityComponent;
import unnamed.AdsManager;
import unnamed.AppComponent;
import unnamed.BillingManager;
import unnamed.LuckyDSHelper;
import unnamed.AnalyticsTracker;
import unnamed.SettingFragment_GeneratedInjector;

public abstract class Hilt_SettingFragment<T extends ViewBinding>
        extends CommonBaseFragment<T>
        implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in generatedComponent sees a fully built manager once another
     * thread has stored it.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    /**
     * Checked and set in injectFields; after the first successful entry no field is assigned
     * again.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    /**
     * False until ensureComponentManager first runs, which makes getContext return null before any
     * attach.
     */
    public boolean disableGetContextFix;

    public Hilt_SettingFragment() {
        // Passes the settings binding class up as Class<T> through an unchecked cast, so T has to
        // be a type that FragmentSettingBinding fits.
        super((Class<T>) (Class<?>) FragmentSettingBinding.class);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper setup comes before injection on this path as well as on onAttach(Activity).
        // Whichever runs first does the work, and the other finds it done.
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final Context getContext() {
        // When the host context is gone and the fix is active, this reports null. Otherwise it
        // returns the wrapper, building it if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default platform factory is wrapped by Hilt's fragment factory, so view models from
        // the default provider are created by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the context wrapper returned by {@link #getContext()} on first use.
     */
    public final void ensureComponentManager() {
        if (componentContext == null) {
            // Computed once, together with the flag below, from the host context current at the
            // first call.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps this to one FragmentComponentManager per fragment while
        // sparing later calls the lock.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = componentContext;
        // With a stored wrapper, the activity it leads to must be this activity, so reattaching
        // the fragment to a different activity fails the check.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFields();
    }

    public final void injectFields() {
        if (!injected) {
            // The flag is set before any lookup, so if a provider throws, a later attach does not
            // retry the injection.
            injected = true;
            SettingFragment_GeneratedInjector injector = (SettingFragment_GeneratedInjector) generatedComponent();
            SettingFragment fragment = (SettingFragment) this;
            // The fragment component is cast to ActivityComponent so that both its app component
            // and its retained component can be reached.
            ActivityComponent component = (ActivityComponent) injector;
            AppComponent appComponent = component.appComponent;
            fragment.billingClientManager = (BillingManager) appComponent.billingManagerProvider.get();
            fragment.optimizedAdsManager = (AdsManager) appComponent.adsManagerProvider.get();
            // Unlike the other fields, this helper is produced by the retained component's factory
            // method instead of an app-level provider.
            fragment.fitbitHelper = component.retainedComponent.createFitbitHelper();
            fragment.luckyDSHelper = (LuckyDSHelper) appComponent.luckyDSHelperProvider.get();
            fragment.appPreference = (AppPreference) appComponent.appPreferenceProvider.get();
            // Obtains the analytics tracker from its app-level provider.
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone of the inflater whose context is a wrapper around the original one, so
        // views inflated here resolve through the component context.
        return result.cloneInContext(
                FragmentComponentManager.createContextWrapper(result, this));
    }
}
