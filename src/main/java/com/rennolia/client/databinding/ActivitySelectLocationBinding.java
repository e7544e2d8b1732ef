/*
 * Wraps the activity_select_location layout, whose only exposed view is a confirm button. Static
 * inflate methods create the view with or without a parent, and bind attaches to an existing root.
 * The component-free overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones, which call ViewDataBinding.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

public abstract class ActivitySelectLocationBinding extends ViewDataBinding {

  public final Button confirmBtn;

  /**
   * The button is stored once here; the field is final.
   */
  protected ActivitySelectLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
  }

  public static ActivitySelectLocationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLocationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivitySelectLocationBinding>inflateInternal(inflater, R.layout.activity_select_location, root, attachToRoot, component);
  }

  public static ActivitySelectLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLocationBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false produce a detached view that the caller must add somewhere.
    return ViewDataBinding.<ActivitySelectLocationBinding>inflateInternal(inflater, R.layout.activity_select_location, null, false, component);
  }

  public static ActivitySelectLocationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLocationBinding bind(View view,
      Object component) {
    // The view must be the root of activity_select_location for the cast to hold.
    return (ActivitySelectLocationBinding)bind(component, view, R.layout.activity_select_location);
  }
}
