package com.solrilin.fitbitandroid.ui.history.sleep;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.databinding.FragmentHistorySleepBinding;

import unnamed.ActivityComponent;
import unnamed.AggregationRegistry;
import unnamed.ComponentManager;
import unnamed.ComposeUtils;
import unnamed.FragmentContextWrapper;
import unnamed.GeneratedComponentHolder;
import unnamed.HistorySleepFragmentInjector;
import unnamed.Preconditions2;
import unnamed.ViewBinding;
import unnamed.ViewModelFactory3;

/**
 * Only HistorySleepFragment may extend this, because injection casts this and otherwise throws
 * ClassCastException.
 */
public abstract class Hilt_HistorySleepFragment<T extends ViewBinding> extends CommonBaseFragment<T>
    implements GeneratedComponentHolder {
  public FragmentContextWrapper contextWrapper;

  public boolean wrapperUnavailable;

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    // The base attach must run first: the wrapper reads super.getContext(), which is null until
    // attached.
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach always passes. A later one must be to the same activity the existing wrapper
    // resolves to.
    Preconditions2.checkState(
        contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  public Hilt_HistorySleepFragment() {
    super(FragmentHistorySleepBinding.class);
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new FragmentContextWrapper(super.getContext(), this);
      wrapperUnavailable = AggregationRegistry.isFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and the flag false, return null. Otherwise return the wrapper, creating
    // it if needed.
    if (super.getContext() == null && !wrapperUnavailable) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelFactory3 getDefaultViewModelProviderFactory() {
    return ComposeUtils.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void injectFragment() {
    if (!injected) {
      // Set before assignment and never reset, so repeat attaches keep the first instance.
      injected = true;
      HistorySleepFragmentInjector injector = (HistorySleepFragmentInjector) generatedComponent();
      HistorySleepFragment fragment = (HistorySleepFragment) this;
      fragment.adsManager = ((ActivityComponent) injector).appComponent.adsManagerProvider.get();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked with a volatile field so that concurrent callers share one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }
}
