/*
 * Adds Hilt's fragment plumbing to a CommonBaseFragment bound to FragmentHistoryStepDailyBinding,
 * and fills three fields of HistoryStepDailyFragment on attach. Each onAttach overload builds a
 * component-aware ContextWrapper through ensureComponentManager. Then injectFragment gets the
 * component from generatedComponent and copies values from its AppComponent providers into the
 * subclass. getContext and onGetLayoutInflater hand out the wrapped context, and the ViewModel
 * factory is routed through Hilt.
 */
package com.solrilin.fitbitandroid.ui.history.step.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.data.AppPreference;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryStepDailyBinding;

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
import unnamed.HistoryStepDailyEntryPoint;

/**
 * Only HistoryStepDailyFragment may extend this, because injectFragment casts this to that type
 * and throws ClassCastException for any other subclass.
 */
public abstract class Hilt_HistoryStepDailyFragment<T extends ViewBinding> extends CommonBaseFragment<T> implements GeneratedComponentManager {
  public volatile FragmentComponentManager _componentHolder;

  public final Object _componentLock = new Object();

  public boolean injected = false;

  public Hilt_HistoryStepDailyFragment() {
    // The unchecked cast through Class<?> only lets FragmentHistoryStepDailyBinding.class pass as
    // Class<T> for the base constructor.
    super((Class<T>) (Class<?>) FragmentHistoryStepDailyBinding.class);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built holder,
    // and the lock ensures only one FragmentComponentManager is created.
    if (_componentHolder == null) {
      synchronized (_componentLock) {
        if (_componentHolder == null) {
          _componentHolder = new FragmentComponentManager(this);
        }
      }
    }
    return _componentHolder.generatedComponent();
  }

  /**
   * Null until the first attach; ensureComponentManager then builds it once, and getContext keeps
   * returning this same wrapper.
   */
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
    // With no base context this returns null unless the flag is true, in which case the wrapper
    // built earlier is returned.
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
    // super.onAttach(Context) can call onAttach(Activity) itself, so these two calls may find
    // their work already done and do nothing.
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentManager;
    // Throws IllegalStateException if a wrapper already exists for another activity, because that
    // wrapper would still refer to the first host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  public final void injectFragment() {
    // The flag is set before the lookup, so injection runs at most once per instance, even if
    // onAttach repeats or the lookup throws.
    if (!injected) {
      injected = true;
      HistoryStepDailyEntryPoint entryPoint = (HistoryStepDailyEntryPoint) generatedComponent();
      HistoryStepDailyFragment fragment = (HistoryStepDailyFragment)this;
      // Each field gets whatever the matching appComponent provider's get() returns, reached by
      // casting the entry point to ActivityComponent.
      AppComponent appComponent = ((ActivityComponent) entryPoint).appComponent;
      fragment.viewModelFactory = ((AdsManager)(appComponent.adsManagerProvider.get()));
      fragment.formatter = ((BillingManager)(appComponent.billingManagerProvider.get()));
      fragment.appPreference = ((AppPreference)(appComponent.appPreferenceProvider.get()));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a fragment-aware wrapper of the inflater's context
    // rather than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
