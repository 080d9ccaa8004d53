/*
 * Gives typed access to two views of the fragment_intro_help_us layout, an image view and a text
 * view, both final and set once in the constructor. inflate builds a new detached tree from the
 * layout and bind wraps a tree already built from it. Each goes through ViewDataBinding's
 * factories and casts the result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentIntroHelpUsBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imgIntroThreeIcon;

  @NonNull
  public final GilRoyW600TextView txtObTitle;

  public FragmentIntroHelpUsBinding(DataBindingComponent bindingComponent,
      View root, @NonNull AppCompatImageView imgIntroThreeIcon,
      @NonNull GilRoyW600TextView txtObTitle) {
    // A local field count of 0 means no observable fields are watched.
    super(bindingComponent, root, 0);
    this.imgIntroThreeIcon = imgIntroThreeIcon;
    this.txtObTitle = txtObTitle;
  }

  @NonNull
  public static FragmentIntroHelpUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default mapper before inflating
    DataBinderMapperImpl mapper = bf1.a;
    // With no parent and no attach, the caller must add the returned root to a container itself.
    // No component is passed.
    return (FragmentIntroHelpUsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_intro_help_us, null, false, null);
  }

  public static FragmentIntroHelpUsBinding bind(@NonNull View view) {
    // Reads the default mapper before binding
    DataBinderMapperImpl mapper = bf1.a;
    // The view must come from fragment_intro_help_us, whose layout id selects the binding to
    // build.
    return (FragmentIntroHelpUsBinding) ViewDataBinding.bind(null, view, R.layout.fragment_intro_help_us);
  }
}
