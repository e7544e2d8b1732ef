/*
 * Exposes the six views with ids in fragment_search as final fields. These are the search box with
 * its button, the back and filter buttons, the result RecyclerView and the panel for an empty
 * result. Each inflate overload inflates the layout and each bind overload wraps an existing tree.
 * Both routes end in ViewDataBinding, which constructs FragmentSearchBindingImpl to find the
 * views. Overloads without a component pass DataBindingUtil's default component on.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;

/**
 * Holds the search row, filter button, result list and empty panel of fragment_search.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {

  /**
   * The name follows the layout id as it stands. This binding sets neither an adapter nor a layout
   * manager on it.
   */
  public final RecyclerView RV;

  public final ImageButton backBtn;

  public final ImageButton filterBtn;

  public final LinearLayout linearNoData;

  public final ImageButton searchBtn;

  public final EditText searchEt;

  /**
   * Parameters follow field-name order. RV comes first because upper-case letters sort before
   * lower-case ones, and the subclass keeps to this order when it casts its slots.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, ImageButton backBtn, ImageButton filterBtn, LinearLayout linearNoData,
      ImageButton searchBtn, EditText searchEt) {
    // The subclass passes 0 here, so no observable fields are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.backBtn = backBtn;
    this.filterBtn = filterBtn;
    this.linearNoData = linearNoData;
    this.searchBtn = searchBtn;
    this.searchEt = searchEt;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot go straight to the inflater; when attachToRoot is false, the new tree
    // is not added to root.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so no container layout params apply.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(View view) {
    // Use this when the fragment_search tree was inflated by other code.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(View view, Object component) {
    // The view must be the root of fragment_search.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
