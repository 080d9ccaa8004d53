package com.solrilin.fitbitandroid.ui.history.water.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.Checks;
import unnamed.ComponentManager;
import unnamed.ComposeUtils;
import unnamed.DialogWaterChoosePortionBottomSheetEntryPoint;
import unnamed.FragmentContextWrapper;
import unnamed.GeneratedComponentHolder;
import unnamed.AggregationRegistry;
import unnamed.ViewModelFactory;

/**
 * Follows the same attach rules as the fragments, but injects nothing; the component is still
 * built at first attach.
 */
public abstract class Hilt_DialogWaterChoosePortionBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentHolder {
  public volatile ComponentManager _componentHolder;

  public final Object _componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The volatile field plus the inner check keep a single ComponentManager even when two threads
    // ask at once.
    if (_componentHolder == null) {
      synchronized (_componentLock) {
        if (_componentHolder == null) {
          _componentHolder = new ComponentManager(this);
        }
      }
    }
    return _componentHolder.getComponent();
  }

  public FragmentContextWrapper componentManager;

  public boolean hasContext;

  /**
   * Built once from the context present at first attach; later attaches reuse it.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new FragmentContextWrapper(super.getContext(), this);
      hasContext = AggregationRegistry.isWrapped(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Once attached, this returns the wrapper rather than the host context.
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return ComposeUtils.createDefaultFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Both overloads share this flag, so only the first to run builds the component.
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
    FragmentContextWrapper wrapper = componentManager;
    // componentManager is read before it is created, so a wrapper from an earlier attach can be
    // compared with the new activity.
    Checks.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Views inflated for this sheet see the wrapper as their context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }
}
