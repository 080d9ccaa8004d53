/*
 * Abstract binding for fragment_workout_section: a workouts list plus a WorkoutSectionViewModel
 * held in a public field. getViewModel reads that field and the subclass implements setViewModel.
 * Instances come from bind or inflate through the data-binding base class.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;
import unnamed.WorkoutSectionViewModel;

public abstract class FragmentWorkoutSectionBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  /**
   * Null until it is set; getViewModel returns it without a check.
   */
  public WorkoutSectionViewModel mViewModel;

  @Nullable
  public WorkoutSectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public final RecyclerView rvWorkouts;

  static {
    DEFAULT_ID = 0;
  }

  public FragmentWorkoutSectionBinding(DataBindingComponent bindingComponent, View root,
      RecyclerView rvWorkouts) {
    // One observable local field is tracked.
    super(bindingComponent, root, 1);
    this.rvWorkouts = rvWorkouts;
  }

  public static FragmentWorkoutSectionBinding bind(@NonNull View view) {
    // reading the mapper makes sure it is initialized
    DataBinderMapperImpl mapper = bf1.a;
    // The cast requires a view from fragment_workout_section.
    return (FragmentWorkoutSectionBinding) ViewDataBinding.bind(null, view, R.layout.fragment_workout_section);
  }

  @NonNull
  public static FragmentWorkoutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // Not attached, so the caller adds the root.
    return (FragmentWorkoutSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_workout_section, null,
        false, null);
  }

  public abstract void setViewModel(WorkoutSectionViewModel viewModel);
}
