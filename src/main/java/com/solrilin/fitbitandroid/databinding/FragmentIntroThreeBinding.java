/*
 * Wraps the fragment_intro_three layout without exposing any child views. inflate builds a new
 * detached tree from the layout, and bind wraps one already inflated from it. Both use
 * ViewDataBinding's factories and cast the result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.bf1;

public abstract class FragmentIntroThreeBinding extends ViewDataBinding {

  /**
   * The arguments come in as root, count, component and are reordered for the superclass as
   * component, root, count. The local field count is left to the caller.
   */
  public FragmentIntroThreeBinding(View root, int localFieldCount, Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentIntroThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default mapper before inflating
    DataBinderMapperImpl mapper = bf1.a;
    // The root is returned unattached, with no parent and no component.
    return (FragmentIntroThreeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_intro_three, null, false, null);
  }

  public static FragmentIntroThreeBinding bind(@NonNull View view) {
    // Reads the default mapper before binding
    DataBinderMapperImpl mapper = bf1.a;
    // Works only on a view tree built from fragment_intro_three.
    return (FragmentIntroThreeBinding) ViewDataBinding.bind(null, view, R.layout.fragment_intro_three);
  }
}
