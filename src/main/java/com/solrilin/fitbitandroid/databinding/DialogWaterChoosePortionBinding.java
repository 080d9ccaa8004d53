/*
 * Abstract binding for the water-portion dialog. It keeps an input field, a RecyclerView of
 * portions and an OK text as final fields, plus a WaterChoosePortionViewModel variable that
 * subclasses set through setViewModel. inflate and bind create or wrap
 * R.layout.dialog_water_choose_portion and return the layout's concrete subclass. Unlike the other
 * dialog bindings here, it reserves one observable local field.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import com.solrilin.fitbitandroid.ui.history.water.viewmodel.WaterChoosePortionViewModel;
import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogWaterChoosePortionBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final EditText input;

  @NonNull
  public final RecyclerView portionList;

  @NonNull
  public final GilRoyW400TextView okButton;

  /**
   * Stays null until a subclass assigns it; getViewModel returns it unchanged, so callers must
   * handle null.
   */
  public WaterChoosePortionViewModel mViewModel;

  @Nullable
  public WaterChoosePortionViewModel getViewModel() {
    return mViewModel;
  }

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogWaterChoosePortionBinding(DataBindingComponent _bindingComponent, View _root,
      EditText input, RecyclerView portionList, GilRoyW400TextView okButton) {
    // One observable local field, so the binding can track changes in one observed value.
    super(_bindingComponent, _root, 1);
    this.input = input;
    this.portionList = portionList;
    this.okButton = okButton;
  }

  /**
   * getViewModel reads only mViewModel, so an implementation that does not assign that field
   * leaves getViewModel returning null.
   */
  public abstract void setViewModel(WaterChoosePortionViewModel viewModel);

  @NonNull
  public static DialogWaterChoosePortionBinding inflate(@NonNull LayoutInflater inflater) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    // No parent is given and attachToParent is false, so the caller must attach the returned root.
    return (DialogWaterChoosePortionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_water_choose_portion, null, false, null);
  }

  @NonNull
  public static DialogWaterChoosePortionBinding bind(@NonNull View root) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    return (DialogWaterChoosePortionBinding) ViewDataBinding.bind(null, root, R.layout.dialog_water_choose_portion);
  }
}
