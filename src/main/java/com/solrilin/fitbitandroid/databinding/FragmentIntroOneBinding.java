/*
 * Wraps the fragment_intro_one layout without exposing any child views. inflate builds a new
 * detached tree, and bind wraps a tree already inflated from that layout. Both use
 * ViewDataBinding's factories and cast the result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.bf1;

public abstract class FragmentIntroOneBinding extends ViewDataBinding {

  /**
   * The caller supplies the local field count. Arguments arrive as root, count, component and are
   * handed to the superclass as component, root, count.
   */
  public FragmentIntroOneBinding(View root, int localFieldCount, Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentIntroOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default mapper before inflating
    DataBinderMapperImpl mapper = bf1.a;
    // No parent, no attach and no component, so the returned root is detached.
    return (FragmentIntroOneBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_intro_one, null, false, null);
  }

  public static FragmentIntroOneBinding bind(@NonNull View view) {
    // Reads the default mapper before binding
    DataBinderMapperImpl mapper = bf1.a;
    // The view must be a root inflated from fragment_intro_one for the layout id to match.
    return (FragmentIntroOneBinding) ViewDataBinding.bind(null, view, R.layout.fragment_intro_one);
  }
}
