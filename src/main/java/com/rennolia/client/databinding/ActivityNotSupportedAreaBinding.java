/*
 * Holds the two views of the activity_not_supported_area layout, an error text and a no-data
 * container. It creates that binding through static factories. inflate either builds the layout
 * under an optional parent or builds it detached, and bind wraps an existing root view. Overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * variants, which call ViewDataBinding.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

public abstract class ActivityNotSupportedAreaBinding extends ViewDataBinding {

  public final TextView errorTv;

  public final LinearLayout linearNoData;

  /**
   * Both fields are set once here from views that the subclass has already resolved.
   */
  protected ActivityNotSupportedAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTv, LinearLayout linearNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTv = errorTv;
    this.linearNoData = linearNoData;
  }

  public static ActivityNotSupportedAreaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // A null root is allowed; attachToRoot then has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotSupportedAreaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityNotSupportedAreaBinding>inflateInternal(inflater, R.layout.activity_not_supported_area, root, attachToRoot, component);
  }

  public static ActivityNotSupportedAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotSupportedAreaBinding inflate(LayoutInflater inflater,
      Object component) {
    // The layout is inflated detached, with no parent, so no parent layout params apply.
    return ViewDataBinding.<ActivityNotSupportedAreaBinding>inflateInternal(inflater, R.layout.activity_not_supported_area, null, false, component);
  }

  public static ActivityNotSupportedAreaBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotSupportedAreaBinding bind(View view, Object component) {
    // The cast assumes the view is this layout's root.
    return (ActivityNotSupportedAreaBinding)bind(component, view, R.layout.activity_not_supported_area);
  }
}
