/*
 * Adds Hilt's fragment plumbing to a CommonBaseFragment bound to FragmentHistoryWaterBinding, and
 * fills two fields of HistoryWaterFragment when it attaches. The attach path wraps the base
 * context through ensureComponentManager. Then injectFragment gets the component through
 * generatedComponent and reads both values from its AppComponent providers. The wrapper is what
 * getContext and onGetLayoutInflater return afterwards.
 */
package com.solrilin.fitbitandroid.ui.history.water.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.data.AppPreference;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWaterBinding;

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
import unnamed.HistoryWaterEntryPoint;

/**
 * injectFragment casts this to HistoryWaterFragment, so any other subclass fails with
 * ClassCastException on attach.
 */
public abstract class Hilt_HistoryWaterFragment<T extends ViewBinding> extends CommonBaseFragment<T> implements GeneratedComponentManager {
  public volatile FragmentComponentManager _componentHolder;

  public final Object _componentLock = new Object();

  public boolean injected = false;

  public Hilt_HistoryWaterFragment() {
    // The unchecked cast through Class<?> lets FragmentHistoryWaterBinding.class stand as Class<T>
    // for the base constructor.
    super((Class<T>) (Class<?>) FragmentHistoryWaterBinding.class);
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked volatile read skips locking once the holder exists, and the locked recheck
    // stops two threads from each creating one.
    if (_componentHolder == null) {
      synchronized (_componentLock) {
        if (_componentHolder == null) {
          _componentHolder = new FragmentComponentManager(this);
        }
      }
    }
    return _componentHolder.generatedComponent();
  }

  public ContextWrapper componentManager;

  public boolean hasContext;

  public final void ensureComponentManager() {
    // The wrapper is built only once, so later calls leave the wrapper and the flag untouched,
    // including a call after super.onAttach has already triggered it.
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentManager;
    // Fails with IllegalStateException when the fragment is attached again to an activity other
    // than the one its wrapper came from.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  public final void injectFragment() {
    // The flag is checked and set before the lookup, so injection happens at most once per
    // instance.
    if (!injected) {
      injected = true;
      HistoryWaterEntryPoint entryPoint = (HistoryWaterEntryPoint) generatedComponent();
      HistoryWaterFragment fragment = (HistoryWaterFragment)this;
      // Both fields take whatever the appComponent providers' get() returns, reached by casting
      // the entry point to ActivityComponent.
      AppComponent appComponent = ((ActivityComponent) entryPoint).appComponent;
      fragment.optimizedAdsManager = ((AdsManager)(appComponent.adsManagerProvider.get()));
      fragment.appPreference = ((AppPreference)(appComponent.appPreferenceProvider.get()));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
