/*
 * Holds typed references to the views of the activity_map_add_address layout: a back button, a
 * header row, a save button and a title input. It also provides static factories to obtain one.
 * The inflate overloads build the layout either under a parent or on its own, and bind wraps a
 * view that has already been inflated. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call into
 * ViewDataBinding.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

public abstract class ActivityMapAddAddressBinding extends ViewDataBinding {

  public final ImageButton backBtn;

  public final LinearLayout linearHeader;

  public final Button saveBtn;

  public final EditText titleEt;

  /**
   * The fields are final and set once here, from views that the concrete subclass has already
   * located.
   */
  protected ActivityMapAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, LinearLayout linearHeader, Button saveBtn, EditText titleEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.linearHeader = linearHeader;
    this.saveBtn = saveBtn;
    this.titleEt = titleEt;
  }

  public static ActivityMapAddAddressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapAddAddressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMapAddAddressBinding>inflateInternal(inflater, R.layout.activity_map_add_address, root, attachToRoot, component);
  }

  public static ActivityMapAddAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapAddAddressBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the view is not attached and no parent layout
    // params are applied.
    return ViewDataBinding.<ActivityMapAddAddressBinding>inflateInternal(inflater, R.layout.activity_map_add_address, null, false, component);
  }

  public static ActivityMapAddAddressBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapAddAddressBinding bind(View view, Object component) {
    // The cast expects a view that is the root of this layout.
    return (ActivityMapAddAddressBinding)bind(component, view, R.layout.activity_map_add_address);
  }
}
