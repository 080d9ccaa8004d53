package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.DataBinderMapper;

/**
 * Binding for the fragment_workout layout. It has no view fields, so only the root is reachable
 * through ViewDataBinding.
 */
public abstract class FragmentWorkoutBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public static FragmentWorkoutBinding bind(@NonNull View view) {
    // reading the mapper makes sure it is initialized
    DataBinderMapperImpl mapper = DataBinderMapper.mapper;
    // The cast requires a view built from the fragment_workout layout.
    return (FragmentWorkoutBinding) ViewDataBinding.b(view, R.layout.fragment_workout, null);
  }

  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBinderMapper.mapper;
    return (FragmentWorkoutBinding) ViewDataBinding.inflate(inflater, R.layout.fragment_workout, null, false, null);
  }

  /**
   * Unlike the other bindings, the caller supplies the field count and the component. Argument
   * order is root, count, component.
   */
  public FragmentWorkoutBinding(View root, int localFieldCount, Object bindingComponent) {
    super(root, localFieldCount, bindingComponent);
  }
}
