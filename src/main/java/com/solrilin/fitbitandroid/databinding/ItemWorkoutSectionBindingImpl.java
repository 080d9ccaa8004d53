/*
 * Concrete binding for a workout-section tile. It sets the image, root background and title from
 * the bound model's MeasureType, and forwards clicks to the model's click LiveData. Dirty bit 1
 * marks a new model and bit 2 a full invalidation. The visuals are redrawn when either bit is set,
 * but the click listener is attached only on bit 2.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.MeasureType;
import unnamed.WorkoutViewUtils;
import unnamed.WorkoutSectionModel;

public class ItemWorkoutSectionBindingImpl extends ItemWorkoutSectionBinding implements BindingHandler {
  public final RelativeLayout rootLayout;
  public final ClickDispatcher3 clickListener;
  public long dirtyFlags = -1L;

  public ItemWorkoutSectionBindingImpl(View view) {
    // No id map is passed. The three slots, 0 to 2, hold the root, the title and the image.
    this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
  }

  private ItemWorkoutSectionBindingImpl(View view, Object[] bindingMap) {
    // The image is slot 2 and the title is slot 1, passed in the super constructor's
    // image-then-title order.
    super(null, view, (RoundedImageView) bindingMap[2], (GilRoyW700TextView) bindingMap[1]);
    image.setTag(null);
    rootLayout = (RelativeLayout) bindingMap[0];
    rootLayout.setTag(null);
    title.setTag(null);
    setRootTag(view);


    clickListener = new ClickDispatcher3(this, 2);
    invalidateAll();
  }
  @Override
  public final void onClick() {
    WorkoutSectionModel model = mViewModel;
    if (model != null) {
      // Publishes the tile's MeasureType to observers. If no model has been set, the click does
      // nothing.
      model.clickLiveData.setValue(model.measureType);
    }
  }

  @Override
  public final void executeBindings() {
    long localDirtyFlags;
    // The flags are copied and cleared under the lock, so a bit that setVariable sets during the
    // pass waits for the next pass.
    synchronized (this) {
      localDirtyFlags = dirtyFlags;
      dirtyFlags = 0L;
    }

    WorkoutSectionModel model = mViewModel;
    MeasureType value = null;
    // With a null model, value stays null and null is passed to each WorkoutViewUtils call below.
    if ((3L & localDirtyFlags) != 0L) {
      if (model!= null) {
        value = model.measureType;
      }
    }

    // After setVariable alone the flags are 1: 3 & 1 is nonzero, so the visuals refresh. 2 & 1 is
    // 0, so the listener is not attached again.
    if ((3L & localDirtyFlags) != 0L) { 
      WorkoutViewUtils.setWorkoutImage(image, value);
      WorkoutViewUtils.setWorkoutBackground(rootLayout, value);
      WorkoutViewUtils.setWorkoutText(title, value, true, false);
    }
    if ((2L & localDirtyFlags)!= 0L) { 
      rootLayout.setOnClickListener(clickListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Only bit 2 is set, but the 3 mask in executeBindings includes it, so a full invalidation
      // redraws the visuals and also attaches the listener.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // variableId is ignored. A variable of another type throws ClassCastException here; otherwise
    // the method returns true.
    this.mViewModel = (WorkoutSectionModel) variable;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
    requestRebind();
    return true;
  }

  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldStatus) {
    // No observable fields are registered, so a field change never requests a rebind.
    return false;
  }
}
