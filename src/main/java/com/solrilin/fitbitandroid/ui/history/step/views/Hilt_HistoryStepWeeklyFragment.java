/*
 * Adds Hilt's fragment plumbing to a CommonBaseFragment bound to FragmentHistoryStepWeeklyBinding,
 * and sets the appPreference field of HistoryStepWeeklyFragment once attached. Attaching builds a
 * component-aware ContextWrapper and then runs injectFragment, which pulls the component through
 * generatedComponent. After that, getContext and onGetLayoutInflater serve the wrapper, and
 * ViewModel creation goes through Hilt's default factory.
 */
package com.solrilin.fitbitandroid.ui.history.step.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.fitbitandroid.data.AppPreference;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryStepWeeklyBinding;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.ActivityComponent;
import unnamed.HistoryStepWeeklyEntryPoint;

/**
 * injectFragment casts this to HistoryStepWeeklyFragment, so any other subclass hits a
 * ClassCastException on attach.
 */
public abstract class Hilt_HistoryStepWeeklyFragment<T extends ViewBinding> extends CommonBaseFragment<T> implements GeneratedComponentManager {
  public volatile FragmentComponentManager _componentHolder;

  public final Object _componentLock = new Object();

  public boolean injected = false;

  public Hilt_HistoryStepWeeklyFragment() {
    super((Class<T>) (Class<?>) FragmentHistoryStepWeeklyBinding.class);
  }

  @Override
  public final Object generatedComponent() {
    // The holder is checked again under the lock so two racing callers still share one
    // FragmentComponentManager, and volatile makes the unlocked read see a complete one.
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
    // Without a base context this yields null, unless the flag stored when the wrapper was built
    // is true.
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt as the delegate for this fragment's ViewModels.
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
    // A second attach to a different activity than the one the wrapper was built for fails this
    // check with IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  public final void injectFragment() {
    // Setting the flag first stops later attaches from injecting again, including the nested
    // onAttach(Activity) call made from super.onAttach(Context).
    if (!injected) {
      injected = true;
      HistoryStepWeeklyEntryPoint entryPoint = (HistoryStepWeeklyEntryPoint) generatedComponent();
      HistoryStepWeeklyFragment fragment = (HistoryStepWeeklyFragment)this;
      fragment.appPreference = ((AppPreference)(((ActivityComponent) entryPoint).appComponent.appPreferenceProvider.get()));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
