/*
 * Adds Hilt injection to the sync fragment. The first onAttach builds a context wrapper tied to
 * the fragment and lazily creates the component manager. It then calls injectFields, which sets
 * the ads manager, billing manager and helper fields exactly once. getContext and
 * onGetLayoutInflater return wrapped contexts, and view models come from Hilt's default factory.
 * Since both attach overloads run the same setup, the wrapper and injection happen once per
 * instance.
 */
package com.solrilin.fitbitandroid.ui.sync;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.databinding.FragmentSyncBinding;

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
import unnamed.SyncFragment_GeneratedInjector;

public abstract class Hilt_SyncFragment<T extends ViewBinding>
        extends CommonBaseFragment<T>
        implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in generatedComponent sees a completely built manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    /**
     * Checked in injectFields, so a second attach does not reassign the injected fields.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    /**
     * Holds false until the wrapper is first built, so getContext returns null before the first
     * attach.
     */
    public boolean disableGetContextFix;

    public Hilt_SyncFragment() {
        // The sync binding class is passed up as Class<T> through an unchecked cast, which holds
        // only when T is a type FragmentSyncBinding fits.
        super((Class<T>) (Class<?>) FragmentSyncBinding.class);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Shares the same setup as onAttach(Activity). The wrapper and the injection each run only
        // on the first call.
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix active, this returns null. Otherwise it returns the
        // wrapper, creating it on first use.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through Hilt by wrapping the platform default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the context wrapper returned by {@link #getContext()} on first use.
     */
    public final void ensureComponentManager() {
        if (componentContext == null) {
            // The wrapper and the flag below are taken once, from the host context current at the
            // first call.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists, and the inner check stops a
        // second manager from being built under contention.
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
        // Passes on the first attach, when there is no wrapper yet, or when the wrapper still
        // leads to this activity. Otherwise it fails.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFields();
    }

    public final void injectFields() {
        if (!injected) {
            // Marked before any lookup, so a provider that throws is not retried on a later
            // attach.
            injected = true;
            SyncFragment_GeneratedInjector injector = (SyncFragment_GeneratedInjector) generatedComponent();
            SyncFragment fragment = (SyncFragment) this;
            ActivityComponent component = (ActivityComponent) injector;
            AppComponent appComponent = component.appComponent;
            // The ads and billing managers come from app-level providers.
            fragment.optimizedAdsManager = (AdsManager) appComponent.adsManagerProvider.get();
            fragment.billingClientManager = (BillingManager) appComponent.billingManagerProvider.get();
            // The helper is built by the retained component rather than fetched from an app-level
            // provider.
            fragment.fitbitHelper = component.retainedComponent.createFitbitHelper();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper of its context, so the fragment's views resolve
        // through the component context.
        return result.cloneInContext(
                FragmentComponentManager.createContextWrapper(result, this));
    }
}
