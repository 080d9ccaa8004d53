/*
 * Gives WorkoutSectionFragment a Hilt component and fills its ads and billing fields. Attaching
 * through either onAttach overload wraps the host context and then calls inject(). inject() reads
 * both services from the app component of the lazily built fragment component. The wrapped context
 * is what getContext() and the layout inflater hand out to views and callers.
 */
package com.solrilin.fitbitandroid.ui.workout.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.databinding.FragmentWorkoutSectionBinding;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.AdsManager;
import unnamed.BillingManager;
import unnamed.ActivityComponent;
import unnamed.WorkoutSectionFragment_GeneratedInjector;

public abstract class Hilt_WorkoutSectionFragment<T extends ViewBinding> extends CommonBaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;

    public boolean hasBaseContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_WorkoutSectionFragment() {
        // The double cast hands FragmentWorkoutSectionBinding to the base class as Class<T>, so
        // the binding type is fixed here, not by T.
        super((Class<T>) (Class<?>) FragmentWorkoutSectionBinding.class);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is created only on the first call, using whatever base context exists at
            // that moment.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null until the first attach. Once detached, it keeps returning the old wrapper
        // only if hasBaseContext was stored as true.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory sits in front of the inherited one, so ViewModels for this fragment can
        // be supplied from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper wrapper = contextWrapper;
        if (wrapper != null) {
            // If a wrapper already exists, its activity must match the one now attaching;
            // otherwise the check below throws IllegalStateException.
            if (FragmentComponentManager.findActivity(wrapper) != activity) {
                sameActivity = false;
            }
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final void inject() {
        // Reached from both onAttach overloads, so this early return keeps the fields from being
        // set twice.
        if (injected) {
            return;
        }
        injected = true;
        WorkoutSectionFragment_GeneratedInjector injector = ((WorkoutSectionFragment_GeneratedInjector) generatedComponent());

        WorkoutSectionFragment fragment = (WorkoutSectionFragment) this;
        // Both fields are filled from the app component's providers on the component cast to
        // ActivityComponent.
        fragment.optimizedAdsManager = (AdsManager) ((ActivityComponent) injector).appComponent.adsManagerProvider.get();
        ((WorkoutSectionFragment) fragment).billingClientManager = (BillingManager) ((ActivityComponent) injector).appComponent.billingManagerProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        // The lock and the second null test make sure only one FragmentComponentManager exists,
        // even when two threads arrive first together.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is wrapped for this fragment, so views inflated from it can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
