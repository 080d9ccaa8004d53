/*
 * Gives typed access to the fragment_sync layout: a sync section, a login section, a title text
 * and the nested binding of the included view_login_later layout. Instances come from bind on an
 * inflated view or from inflate, and the subclass links the nested binding so that its changes
 * reach this one.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentSyncBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout syncLayout;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ViewLoginLaterBinding viewLoginLater;

  @NonNull
  public final GilRoyW600TextView txtSyncTitle;

  public FragmentSyncBinding(DataBindingComponent bindingComponent, View root,
      LinearLayout syncLayout, ConstraintLayout loginLayout, ViewLoginLaterBinding viewLoginLater,
      GilRoyW600TextView txtSyncTitle) {
    // One observable local field, which the subclass uses for the included login-later binding.
    super(bindingComponent, root, 1);
    this.syncLayout = syncLayout;
    this.loginLayout = loginLayout;
    // Stored as a binding rather than a view, so its views are reached through it.
    this.viewLoginLater = viewLoginLater;
    this.txtSyncTitle = txtSyncTitle;
  }

  public static FragmentSyncBinding bind(@NonNull View view) {
    // reading the mapper makes sure it is initialized
    DataBinderMapperImpl mapper = bf1.a;
    // The cast requires a view inflated from fragment_sync.
    return (FragmentSyncBinding) ViewDataBinding.bind(null, view, R.layout.fragment_sync);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // Not attached to a parent, so the caller adds the root.
    return (FragmentSyncBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sync, null, false, null);
  }
}
