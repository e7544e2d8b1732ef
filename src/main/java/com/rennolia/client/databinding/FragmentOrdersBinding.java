/*
 * Declares the abstract binding for fragment_orders: four LinearLayouts named for order states, a
 * swipe-to-refresh container around the order RecyclerView, and a no-data panel, each held in a
 * final field set once by the constructor. The inflate overloads produce a binding for that layout
 * from a LayoutInflater and the bind overloads wrap an already inflated root; the shorter
 * overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennolia.client.R;

/**
 * Holds the four status tabs and the refreshable order list of fragment_orders.
 */
public abstract class FragmentOrdersBinding extends ViewDataBinding {

  public final RecyclerView RV;

  public final LinearLayout linearCanceled;

  public final LinearLayout linearCompleted;

  public final LinearLayout linearCurrent;

  public final LinearLayout linearNew;

  public final LinearLayout linearNoData;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters are in name order with RV first; the subclass supplies each from the slot its id
   * table gives it, so a field added here needs a matching slot and cast there.
   */
  protected FragmentOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, LinearLayout linearCanceled, LinearLayout linearCompleted,
      LinearLayout linearCurrent, LinearLayout linearNew, LinearLayout linearNoData,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.linearCanceled = linearCanceled;
    this.linearCompleted = linearCompleted;
    this.linearCurrent = linearCurrent;
    this.linearNew = linearNew;
    this.linearNoData = linearNoData;
    this.swipeRefresh = swipeRefresh;
  }

  public static FragmentOrdersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentOrdersBinding>inflateInternal(inflater, R.layout.fragment_orders, root, attachToRoot, component);
  }

  public static FragmentOrdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns the root unattached, for callers that add it
    // to a container themselves.
    return ViewDataBinding.<FragmentOrdersBinding>inflateInternal(inflater, R.layout.fragment_orders, null, false, component);
  }

  public static FragmentOrdersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersBinding bind(View view, Object component) {
    // The view must be the root of fragment_orders.
    return (FragmentOrdersBinding)bind(component, view, R.layout.fragment_orders);
  }
}
