/*
 * Declares the typed handle for the fragment_address_book layout: the address list, the add button
 * and the back button, each set once in the constructor. Every static factory ends in
 * inflateInternal or bind with R.layout.fragment_address_book. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;

/**
 * Holds the back button, address list and add button of fragment_address_book.
 */
public abstract class FragmentAddressBookBinding extends ViewDataBinding {

  /**
   * Address list; FragmentAddressBookBindingImpl takes it from slot 2.
   */
  public final RecyclerView RV;

  public final Button addNewAddressBtn;

  public final ImageButton backBtn;

  /**
   * Parameters follow field-name order with uppercase RV first; _localFieldCount goes to the
   * superclass.
   */
  protected FragmentAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, Button addNewAddressBtn, ImageButton backBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.addNewAddressBtn = addNewAddressBtn;
    this.backBtn = backBtn;
  }

  public static FragmentAddressBookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<FragmentAddressBookBinding>inflateInternal(inflater, R.layout.fragment_address_book, root, attachToRoot, component);
  }

  public static FragmentAddressBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the result is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentAddressBookBinding>inflateInternal(inflater, R.layout.fragment_address_book, null, false, component);
  }

  public static FragmentAddressBookBinding bind(View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookBinding bind(View view, Object component) {
    // The view must be the root of fragment_address_book.
    return (FragmentAddressBookBinding)bind(component, view, R.layout.fragment_address_book);
  }
}
