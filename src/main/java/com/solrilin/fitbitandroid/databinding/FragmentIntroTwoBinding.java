package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.bf1;

public abstract class FragmentIntroTwoBinding extends ViewDataBinding {

  public FragmentIntroTwoBinding(View root, int localFieldCount, Object bindingComponent) {
    // The caller passes root, count, component, and the superclass receives them as component,
    // root, count.
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentIntroTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default mapper before inflating
    DataBinderMapperImpl mapper = bf1.a;
    // No parent or attach, so the root is returned standalone.
    return (FragmentIntroTwoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_intro_two, null, false, null);
  }

  public static FragmentIntroTwoBinding bind(@NonNull View view) {
    // Reads the default mapper before binding
    DataBinderMapperImpl mapper = bf1.a;
    // The given view must be the root of a fragment_intro_two tree.
    return (FragmentIntroTwoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_intro_two);
  }
}
