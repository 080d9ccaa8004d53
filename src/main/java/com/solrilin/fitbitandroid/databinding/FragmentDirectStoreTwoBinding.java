package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.DataBinderMapper;

/**
 * Data-binding base for fragment_direct_store_two; it declares no view fields, so callers reach
 * views only through the root.
 */
public abstract class FragmentDirectStoreTwoBinding extends ViewDataBinding {
  public FragmentDirectStoreTwoBinding(View _root, int _localFieldCount,
      Object _bindingComponent) {
    super(_root, _localFieldCount, _bindingComponent);
  }

  @NonNull
  public static FragmentDirectStoreTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = DataBinderMapper.mapper;
    // The cast fails with ClassCastException if the binding built for this layout is of another
    // type.
    return (FragmentDirectStoreTwoBinding) ViewDataBinding.k(inflater, R.layout.fragment_direct_store_two, null, false, null);
  }

  public static FragmentDirectStoreTwoBinding bind(@NonNull View view) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = DataBinderMapper.mapper;
    return (FragmentDirectStoreTwoBinding) ViewDataBinding.b(view, R.layout.fragment_direct_store_two, null);
  }
}
