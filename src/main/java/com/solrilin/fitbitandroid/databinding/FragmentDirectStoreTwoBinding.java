/*
 * Declares a data-binding type for the fragment_direct_store_two layout that keeps no views and no
 * variables. Its static factories go through ViewDataBinding, which creates the registered
 * concrete binding for this layout id. The constructor only forwards to the base class.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.bf1;

public abstract class FragmentDirectStoreTwoBinding extends ViewDataBinding {
  public FragmentDirectStoreTwoBinding(View _root, int _localFieldCount,
      Object _bindingComponent) {
    // The parameters arrive in the order root, count, component and are passed on in the order
    // component, root, count, as the base constructor expects.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDirectStoreTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Inflates with no parent, no attach and no binding component; the cast fails if this layout
    // id maps to another binding type.
    return (FragmentDirectStoreTwoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_direct_store_two, null, false, null);
  }

  public static FragmentDirectStoreTwoBinding bind(@NonNull View view) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Creates the binding for a view that already exists, using the layout id to choose the
    // binding type.
    return (FragmentDirectStoreTwoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_direct_store_two);
  }
}
