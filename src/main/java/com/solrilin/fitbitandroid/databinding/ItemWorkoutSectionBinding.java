/*
 * Declares the data-binding surface for a workout-section tile: a rounded image, a title and a
 * WorkoutSectionModel slot. inflate and bind use ViewDataBinding with
 * R.layout.item_workout_section and cast the result to this type. A subclass draws the tile from
 * the model and handles clicks.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import unnamed.bf1;
import androidx.databinding.DataBindingComponent;
import unnamed.WorkoutSectionModel;

public abstract class ItemWorkoutSectionBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * The subclass reads this model both when it draws the tile and when the tile is clicked. It may
   * be null.
   */
  public WorkoutSectionModel mViewModel;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final GilRoyW700TextView title;

  static {
    // Zero matches the local field count given to the super constructor, so no observable fields
    // are tracked.
    LOCAL_FIELD_COUNT = 0;
  }

  public ItemWorkoutSectionBinding(DataBindingComponent bindingComponent, View root,
      RoundedImageView image, GilRoyW700TextView title) {
    super(bindingComponent, root, 0);
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static ItemWorkoutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // The parent is null and attachToRoot is false, so the root is returned detached. No binding
    // component is supplied.
    return (ItemWorkoutSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_workout_section, null, false, null);
  }

  public static ItemWorkoutSectionBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = bf1.a;
    // The cast throws ClassCastException if the binding produced for this layout is not of this
    // type.
    return (ItemWorkoutSectionBinding)ViewDataBinding.bind(null, view, R.layout.item_workout_section);
  }
}
