/*
 * Declares the exit-confirm dialog's views for a data-binding layout: a cancel text view, a title
 * text view and a frame, each kept as a final field. The static factories go through
 * ViewDataBinding, which creates the concrete binding registered for this layout id.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentExitConfirmDialogBinding extends ViewDataBinding {
  /**
   * Given a frame type so that other content can be placed into it at run time.
   */
  @NonNull
  public final FrameLayout adsFrame;

  @NonNull
  public final GilRoyW700TextView cancelButton;

  @NonNull
  public final GilRoyW700TextView titleText;

  public FragmentExitConfirmDialogBinding(DataBindingComponent _bindingComponent, View _root,
      GilRoyW700TextView cancelButton, GilRoyW700TextView titleText, FrameLayout adsFrame) {
    // No observable fields are tracked, since this layout declares no variables.
    super(_bindingComponent, _root, 0);
    this.adsFrame = adsFrame;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentExitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Inflates with no parent, no attach and no binding component; the cast fails if another
    // binding type is registered for this layout.
    return (FragmentExitConfirmDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exit_confirm_dialog, null, false, null);
  }

  public static FragmentExitConfirmDialogBinding bind(@NonNull View view) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Wraps an existing view, choosing the binding type from this layout's id.
    return (FragmentExitConfirmDialogBinding) ViewDataBinding.bind(null, view, R.layout.fragment_exit_confirm_dialog);
  }
}
