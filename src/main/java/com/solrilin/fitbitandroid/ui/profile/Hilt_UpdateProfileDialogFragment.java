/*
 * Adds Hilt injection to a bottom sheet dialog fragment used for updating the profile. The first
 * onAttach creates a context wrapper tied to this fragment and lazily builds the component
 * manager. It then looks up the dependencies once, with the injected flag blocking repeats.
 * getContext and onGetLayoutInflater expose wrapped contexts, and view-model creation is routed
 * through Hilt's default factory. Unlike the screen fragments it extends BottomSheetDialogFragment
 * directly, so no binding class is passed up.
 */
package com.solrilin.fitbitandroid.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solrilin.fitbitandroid.data.AppPreference;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.ActivityComponent;
import unnamed.UpdateProfileDialogFragment_GeneratedInjector;

public abstract class Hilt_UpdateProfileDialogFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManager {
    /**
     * Read without the lock first, so it must be volatile for the double-checked creation in
     * generatedComponent to publish a complete object.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    /**
     * Guards the injection block so it runs once per instance, even though both attach overloads
     * call it.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    /**
     * Read by getContext and set only inside ensureComponentManager; it is false until then.
     */
    public boolean disableGetContextFix;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Sets up the wrapper before injecting, sharing this work with onAttach(Activity). The
        // wrapper is kept once made, so only the first of the two calls builds it.
        ensureComponentManager();
        if (!injected) {
            injected = true;
            UpdateProfileDialogFragment_GeneratedInjector injector = (UpdateProfileDialogFragment_GeneratedInjector) generatedComponent();
            UpdateProfileDialogFragment fragment = (UpdateProfileDialogFragment) this;
            // Fetches the preference from the app-level provider held by the activity component.
            AppPreference preference = (AppPreference) ((ActivityComponent) injector).appComponent.appPreferenceProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the fix is still active. Otherwise
        // it makes sure the wrapper exists and returns it in place of the raw host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the platform default factory to Hilt's fragment factory, which then decides how
        // view models are created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the context wrapper returned by {@link #getContext()} on first use.
     */
    public final void ensureComponentManager() {
        if (componentContext == null) {
            // Built from the host context at the first call; later calls keep this wrapper and the
            // flag below unchanged.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer null check avoids locking after the first creation, and the check inside the
        // lock keeps creation to a single manager.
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
        // Passes when no wrapper exists yet or the wrapper's activity is this activity.
        // Reattaching to another activity fails the check.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            UpdateProfileDialogFragment_GeneratedInjector injector = (UpdateProfileDialogFragment_GeneratedInjector) generatedComponent();
            UpdateProfileDialogFragment fragment = (UpdateProfileDialogFragment) this;
            AppPreference preference = (AppPreference) ((ActivityComponent) injector).appComponent.appPreferenceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper of the original inflater's context, so views in the dialog's
        // layout resolve through the component context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
