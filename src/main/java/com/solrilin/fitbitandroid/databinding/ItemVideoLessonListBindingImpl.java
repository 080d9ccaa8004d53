/*
 * Concrete binding for a video-lesson row. It maps child views into slots, attaches one click
 * listener to the RelativeLayout root and sends the model's lesson to its click LiveData when
 * tapped. invalidateAll sets dirty bit 2 and setVariable sets bit 1. executeBindings handles only
 * bit 2, by attaching the listener. The model is read at click time, so a new model needs no view
 * update.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.VideoLessonViewModel;

public class ItemVideoLessonListBindingImpl extends ItemVideoLessonListBinding implements BindingHandler {
  /**
   * Maps view ids to array slots. Slot 0 is the root, so mapBindings is asked for six slots,
   * indices 0 to 5.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.constraintHeader, 1);
    viewIdMap.put(R.id.imgItemVideoLessonListThumbnail, 2);
    viewIdMap.put(R.id.txtItemVideoLessonListDuration, 3);
    viewIdMap.put(R.id.txtItemVideoLessonListName, 4);
    viewIdMap.put(R.id.imgHot, 5);
  }

  public final RelativeLayout rootLayout;
  public final ClickDispatcher3 clickListener;
  /**
   * Starts with every bit set. The constructor's invalidateAll sets it to 2.
   */
  public long dirtyFlags = -1L;

  public ItemVideoLessonListBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIdMap));
  }

  private ItemVideoLessonListBindingImpl(View view, Object[] bindingMap) {
    // The hot image is slot 5 but is passed first, as hotImage. The thumbnail, duration and name
    // follow as slots 2, 3 and 4.
    super(null, view, (AppCompatImageView) bindingMap[5], (RoundedImageView) bindingMap[2], (GilRoyW700TextView) bindingMap[3], (GilRoyW600TextView) bindingMap[4]);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindingMap[1];

    rootLayout = (RelativeLayout) bindingMap[0];
    rootLayout.setTag(null);
    setRootTag(view);


    clickListener = new ClickDispatcher3(this, 2);
    invalidateAll();
  }
  @Override
  public final void onClick() {
    VideoLessonViewModel model = mViewModel;
    if (model != null) {
      // Publishes the bound lesson to observers. If no model has been set, the click is dropped.
      model.clickLiveData.setValue(model.lesson);
    }
  }

  @Override
  public final void executeBindings() {
    long localDirtyFlags;
    // Copying and clearing under the lock keeps any bit that setVariable sets during the pass for
    // the next pass.
    synchronized (this) {
      localDirtyFlags = dirtyFlags;
      dirtyFlags = 0L;
    }


    // With flags at 2 after invalidateAll, the listener is attached. With flags at 1 after only
    // setVariable, 2 & 1 is 0 and nothing is done.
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
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // variableId is ignored. A variable of the wrong type throws ClassCastException on this cast;
    // otherwise the method returns true.
    this.mViewModel = (VideoLessonViewModel) variable;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
    requestRebind();
    return true;
  }

  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldStatus) {
    // No observable fields exist, so a field change never triggers a rebind.
    return false;
  }
}
