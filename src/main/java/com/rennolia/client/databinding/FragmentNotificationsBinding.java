/*
 * Declares the abstract binding for fragment_notifications, which exposes the back button, the
 * swipe-to-refresh container, its RecyclerView and the no-data panel as final fields set once by
 * the constructor. The static inflate overloads inflate the layout and return the binding made for
 * it, and the bind overloads wrap a view that is already inflated; the overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennolia.client.R;

/**
 * Holds the refreshable notification list and the empty panel of fragment_notifications.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {

  public final RecyclerView RV;

  public final ImageButton backBtn;

  public final LinearLayout linearNoData;

  public final SwipeRefreshLayout swipeRefresh;

  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, ImageButton backBtn, LinearLayout linearNoData,
      SwipeRefreshLayout swipeRefresh) {
    // The local field count is passed through from the subclass, which gives zero because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.backBtn = backBtn;
    this.linearNoData = linearNoData;
    this.swipeRefresh = swipeRefresh;
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both public paths reach inflateInternal with the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, so the caller
    // must add the root view to a container itself.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  public static FragmentNotificationsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(View view, Object component) {
    // The view must be the root of fragment_notifications.
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
