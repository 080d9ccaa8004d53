/*
 * Adds Hilt's fragment plumbing to a BottomSheetDialogFragment for
 * DialogWaterChoosePortionBottomSheet without setting any fields. Attaching builds a
 * component-aware ContextWrapper, then the first attach creates the component through
 * generatedComponent. getContext and onGetLayoutInflater return the wrapper, and the ViewModel
 * factory is routed through Hilt. The injection step is written out inside both onAttach overloads
 * rather than in a separate method.
 */
package com.solrilin.fitbitandroid.ui.history.water.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.DialogWaterChoosePortionBottomSheetEntryPoint;

/**
 * Subclasses must be DialogWaterChoosePortionBottomSheet, because the casts in onAttach throw
 * ClassCastException for any other type.
 */
public abstract class Hilt_DialogWaterChoosePortionBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager _componentHolder;

  public final Object _componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The volatile field plus the inner check keep a single FragmentComponentManager even when two threads
    // ask at once.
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
   * Stays null until the first ensureComponentManager call, and this code never replaces it
   * afterwards.
   */
  public ContextWrapper componentManager;

  /**
   * Read from FragmentGetContextFix when the wrapper is built; while it is false, getContext
   * reports null whenever the base fragment lacks a context.
   */
  public boolean hasContext;

  public final void ensureComponentManager() {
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
    // Hilt receives the superclass factory as its delegate when building this dialog's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // The first attach still creates the component here, even though nothing is assigned.
    if (!injected) {
      injected = true;
      // Nothing to inject; the casts only check the component and fragment types.
      DialogWaterChoosePortionBottomSheetEntryPoint entryPoint = (DialogWaterChoosePortionBottomSheetEntryPoint) generatedComponent();
      DialogWaterChoosePortionBottomSheet fragment = (DialogWaterChoosePortionBottomSheet)this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentManager;
    // Rejects a second attach to a different activity with IllegalStateException, since the
    // existing wrapper was made for the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Nothing to inject; the casts only check the component and fragment types.
      DialogWaterChoosePortionBottomSheetEntryPoint entryPoint = (DialogWaterChoosePortionBottomSheetEntryPoint) generatedComponent();
      DialogWaterChoosePortionBottomSheet fragment = (DialogWaterChoosePortionBottomSheet)this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Layouts inflated by the dialog see a fragment-aware wrapper of the inflater's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
