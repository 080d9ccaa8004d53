/*
 * Adds Hilt's fragment plumbing to a CommonBaseFragment bound to FragmentHistoryWeightBinding, and
 * fills three fields of HistoryWeightFragment once attached. Either onAttach overload first makes
 * a component-aware ContextWrapper. Then injectFragment lazily gets the component from
 * generatedComponent and assigns values from three AppComponent providers. getContext and
 * onGetLayoutInflater expose the wrapper, and the default ViewModel factory is handed to Hilt.
 */
package com.solrilin.fitbitandroid.ui.history.weight.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.data.AppPreference;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWeightBinding;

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
import unnamed.HistoryWeightEntryPoint;

/**
 * HistoryWeightFragment is the only subclass injectFragment accepts, because its cast fails with
 * ClassCastException for any other.
 */
public abstract class Hilt_HistoryWeightFragment<T extends ViewBinding> extends CommonBaseFragment<T> implements GeneratedComponentManager {
  public volatile FragmentComponentManager _componentHolder;

  public final Object _componentLock = new Object();

  public boolean injected = false;

  public Hilt_HistoryWeightFragment() {
    super((Class<T>) (Class<?>) FragmentHistoryWeightBinding.class);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: the volatile field makes the fast path see a fully built holder, and the
    // recheck under the lock keeps it to one instance.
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
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while the base fragment has no context and the stored flag is false; otherwise
    // the wrapper is built if needed and returned.
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the superclass factory and keeps it as the delegate for this fragment's
    // ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // This may already have run inside super.onAttach(context) through onAttach(Activity), in
    // which case the injected flag turns it into a no-op.
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentManager;
    // Throws IllegalStateException if a wrapper already exists and belongs to a different activity
    // than the new host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      HistoryWeightEntryPoint entryPoint = (HistoryWeightEntryPoint) generatedComponent();
      HistoryWeightFragment fragment = (HistoryWeightFragment)this;
      // All three assignments read providers on the appComponent of the entry point cast to
      // ActivityComponent, and each get() result is cast before it is assigned.
      AppComponent appComponent = ((ActivityComponent) entryPoint).appComponent;
      fragment.optimizedAdsManager = ((AdsManager)(appComponent.adsManagerProvider.get()));
      fragment.appPreference = ((AppPreference)(appComponent.appPreferenceProvider.get()));
      fragment.goalAdapter = ((BillingManager)(appComponent.billingManagerProvider.get()));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
