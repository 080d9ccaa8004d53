/*
 * Adds Hilt dependency injection to the profile fragment's lifecycle. On attach it builds a
 * context wrapper bound to the fragment, creates the fragment's component manager lazily, and runs
 * a one-shot injection step guarded by the injected flag. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so callers and inflated views see the component. The default view-model
 * factory goes through Hilt's defaults. Both onAttach overloads share the same setup, and
 * getContext returns the wrapper only after ensureComponentManager has run once.
 */
package com.solrilin.fitbitandroid.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.data.AppPreference;
import com.solrilin.fitbitandroid.databinding.FragmentProfileBinding;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.ActivityComponent;
import unnamed.ProfileFragment_GeneratedInjector;

public abstract class Hilt_ProfileFragment<T extends ViewBinding>
        extends CommonBaseFragment<T>
        implements GeneratedComponentManager {
    /**
     * Created at most once, under componentLock. It is volatile so that the unlocked first read in
     * generatedComponent sees a fully built instance.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    /**
     * Set to true before the component lookup, so a later onAttach on the same instance skips
     * injection.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    /**
     * Stays false until ensureComponentManager first runs, so getContext returns null before the
     * first attach.
     */
    public boolean disableGetContextFix;

    public Hilt_ProfileFragment() {
        // The binding class is cast through Class<?> to fit the type parameter T. The cast is
        // unchecked, so T has to be a type that FragmentProfileBinding fits.
        super((Class<T>) (Class<?>) FragmentProfileBinding.class);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Whichever onAttach overload runs first creates the wrapper and does the injection; the
        // other finds both already done.
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ProfileFragment_GeneratedInjector injector = (ProfileFragment_GeneratedInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            // The preference comes from the app component reached through the activity component,
            // not from a fragment-level provider.
            AppPreference preference = (AppPreference) ((ActivityComponent) injector).appComponent.appPreferenceProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix active, this returns null rather than a wrapper around
        // a detached context. Once the fix is disabled, the stored wrapper is returned even after
        // detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory, so view models requested through the default
        // provider are built by Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the context wrapper returned by {@link #getContext()} on first use.
     */
    public final void ensureComponentManager() {
        if (componentContext == null) {
            // The wrapper and the flag below are computed once, on the first call while
            // componentContext is still null, from the host context at that moment.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each building one.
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
        // A null wrapper means this is the first attach. Otherwise the stored wrapper must still
        // point at this same activity, so a fragment reattached to a different activity fails
        // here.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ProfileFragment_GeneratedInjector injector = (ProfileFragment_GeneratedInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            AppPreference preference = (AppPreference) ((ActivityComponent) injector).appComponent.appPreferenceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper of its own context, so views inflated for this
        // fragment resolve through the component context.
        return result.cloneInContext(
                FragmentComponentManager.createContextWrapper(result, this));
    }
}
