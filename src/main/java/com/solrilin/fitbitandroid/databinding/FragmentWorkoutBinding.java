/*
 * Abstract binding for fragment_workout with no typed view fields; callers obtain it by binding an
 * inflated view or by inflating the layout.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.bf1;

public abstract class FragmentWorkoutBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public static FragmentWorkoutBinding bind(@NonNull View view) {
    // reading the mapper makes sure it is initialized
    DataBinderMapperImpl mapper = bf1.a;
    // The cast requires a view inflated from fragment_workout.
    return (FragmentWorkoutBinding) ViewDataBinding.bind(null, view, R.layout.fragment_workout);
  }

  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // No parent and no attachment, so the caller adds the root.
    return (FragmentWorkoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_workout, null, false, null);
  }

  public FragmentWorkoutBinding(View root, int localFieldCount, Object bindingComponent) {
    // Passes the local field count through, so the subclass decides how many observables it
    // tracks.
    super(bindingComponent, root, localFieldCount);
  }
}
