/*
 * Base class for the sleep history fragment that connects Hilt to its lifecycle. Attaching builds
 * a context wrapper bound to this fragment and then sets the fragment's ads manager from the app
 * component reached through the activity component. The component manager is built lazily under a
 * lock. The context, the layout inflater and the default view-model factory are all routed through
 * Hilt so they share that component.
 */
package com.solrilin.fitbitandroid.ui.history.sleep;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.databinding.FragmentHistorySleepBinding;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.ActivityComponent;
import unnamed.HistorySleepFragmentInjector;

public abstract class Hilt_HistorySleepFragment<T extends ViewBinding> extends CommonBaseFragment<T>
    implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Records whether Hilt's getContext fix is disabled; when true, getContext returns the wrapper
   * even after detach.
   */
  public boolean wrapperUnavailable;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  public Hilt_HistorySleepFragment() {
    // Supplies the sleep binding class to the base fragment, cast through Class<?> to match T.
    super((Class<T>) (Class<?>) FragmentHistorySleepBinding.class);
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      wrapperUnavailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // When detached (base context null) and the fix is active, this returns null instead of the
    // earlier wrapper.
    if (super.getContext() == null && !wrapperUnavailable) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void injectFragment() {
    if (!injected) {
      // Set before the lookup so that a repeated onAttach call during one attach injects nothing
      // more.
      injected = true;
      HistorySleepFragmentInjector injector = (HistorySleepFragmentInjector) generatedComponent();
      HistorySleepFragment fragment = (HistorySleepFragment) this;
      fragment.optimizedAdsManager = ((ActivityComponent) injector).appComponent.adsManagerProvider.get();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Lazy creation with double-checked locking; the volatile field makes the finished manager
    // visible to other threads.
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
    // The cloned inflater carries a fragment-bound wrapper, so views it inflates can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
